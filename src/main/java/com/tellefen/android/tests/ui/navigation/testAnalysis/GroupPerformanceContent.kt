/*
 * Draws one row summarising a group's performance: for correct, wrong and not-seen answers it
 * shows a small colored circle and then a labelled count, taking the numbers from the group's
 * Performance and the colors from the question-state color resources.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * Dots and labels are all direct children of one Row, so the 8dp spacing separates each dot from
 * its own label as much as from the previous count.
 */
@Composable
fun GroupPerformanceContent(group: TestAnalysisGroupFragment.GroupViewModel.Group) {
  // Colored dot followed by its count, for each answer state
  Row(
    modifier = Modifier.fillMaxWidth(1F),
    horizontalArrangement = Arrangement.spacedBy(8.dp)
  ) {
    // Correct Count
    Box(Modifier.width(12.dp).height(12.dp).background(
      color = colorResource(com.tellefen.jeemainpreparation.app.R.color.question_state_correct),
      shape = CircleShape
    ))
    Text(text = "Correct ${group.performance.correct}")

    // Incorrect Count
    Box(Modifier.width(12.dp).height(12.dp).background(
      color = colorResource(com.tellefen.jeemainpreparation.app.R.color.question_state_wrong),
      shape = CircleShape
    ))
    Text(text = "Wrong ${group.performance.incorrect}")

    // Not Seen Count
    Box(Modifier.width(12.dp).height(12.dp).background(
      color = colorResource(com.tellefen.jeemainpreparation.app.R.color.question_state_not_seen),
      shape = CircleShape
    ))
    // The notAttempted count is shown under the label None, next to the not-seen color.
    Text(text = "None ${group.performance.notAttempted}")
  }
}
