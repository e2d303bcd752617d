/*
 * Builds the update prompt as a composable lambda: a remote image, a title that depends on
 * isRequired, the running version name, an Update button that opens the store and, only for
 * optional updates, a Skip button that leaves the screen. Both button handlers are action objects
 * bound to the given activity.
 */
package com.tellefen.android.design.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ApiClient as App
import images.rememberImageUrl
import ui.RemoteImage

fun UpdateStatusContent(
  isRequired: Boolean,
  activity: UpdateStatusActivity
): @Composable () -> Unit = {
  Column(
    modifier = Modifier
      .padding(16.dp)
      .fillMaxSize(),
    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
    horizontalAlignment = Alignment.Start
  ) {
    // The same size goes to rememberImageUrl and the modifiers, so the requested image width
    // matches the 90 dp box.
    val imageSize = 90.dp
    // "@width" in the URL is replaced with the requested image width
    RemoteImage(
      rememberImageUrl("https://cdn.example/fly/@width/image/system-update.png", imageSize),
      Modifier
        .width(imageSize)
        .height(imageSize)
    )
    Text(
      text = if (isRequired) "Update Required" else "Update Available",
      style = MaterialTheme.typography.h6
    )
    Text(
      text = "Current version: ${App.versionName}",
      style = MaterialTheme.typography.body2
    )
    // remember(activity) keeps one handler across recompositions and builds a new one only when a
    // different activity is passed.
    Button(
      onClick = remember(activity) { OpenStoreAction(activity) }
    ) {
      Text("Update")
    }
    // A required update gets no Skip button, leaving Update as the only action.
    if (isRequired.not()) {
      TextButton(
        onClick = remember(activity) { NavigateHomeAction(activity) }
      ) {
        Text("Skip")
      }
    }
  }
}
