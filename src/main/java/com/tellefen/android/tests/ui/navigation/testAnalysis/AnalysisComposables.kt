/*
 * Holds reusable composable lambdas for the analysis screens: an up-arrow icon, an empty slot, and
 * a "View Questions" label that must be placed in a Row scope.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

object AnalysisComposables {
  val navigateUpContent: @Composable () -> Unit = {
    // Back button
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Navigate up")
  }

  val emptyContent: @Composable () -> Unit = {}

  val viewQuestionsContent: @Composable RowScope.() -> Unit = {
    Text(text = "View Questions")
  }
}
