/*
 * Returns a composable lambda that draws the action's title as full-width body2 text; nothing
 * renders until a caller invokes it in composition.
 */
package com.tellefen.android.design.navigation

import features.FeatureCard as ActionItem
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

fun ActionButtonContent(action: ActionItem): @Composable () -> Unit = {
  Text(
    action.title,
    modifier = Modifier.fillMaxWidth(),
    style = MaterialTheme.typography.body2,
  )
}
