/*
 * Composable body for editing a timer value: a padded column holds a numeric text field above a
 * full-width round button. The field shows currentTime as decimal text and passes edits to
 * DurationInputHandler, while the button hands currentTime, isExpanded and the fragment to
 * ResetTimerAction.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

class TimerCountdownContent(private val currentTime: MutableLongState, private val isExpanded: MutableState<Boolean>, private val fragment: PrepareTestOrPracticeFragment) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
      run {

        Column(
          Modifier
            .padding(all = 16.dp),
          verticalArrangement = Arrangement.spacedBy(8.dp)
        ){
          TextField(
            value = currentTime.longValue.toString(),
            onValueChange = DurationInputHandler(currentTime),
            modifier = Modifier,
            label = timeLabelComposable,
            keyboardOptions = KeyboardOptions(
              keyboardType = KeyboardType.Number
            )
          )

          // Fresh handler objects are built on every recomposition, each pointing at the same
          // shared states.
          Button(
            onClick = ResetTimerAction(currentTime, isExpanded, fragment),
            enabled = true,
            modifier = Modifier.fillMaxWidth(),
            shape = CircleShape,
            content = updateButtonComposable,
          )
        }
      }
  }
}
