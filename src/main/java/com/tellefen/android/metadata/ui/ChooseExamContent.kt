/*
 * Renders the exam chooser from the view model's exam state and current selection, recomposing
 * when either flow emits. While loading it shows only a centred spinner. Otherwise a successful
 * state gets a grid of exams above a full-width confirm button, and every non-loading status also
 * composes the error controller with a retry action. The grid content and the border-flash effect
 * are handed one shared Animatable.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.android.design.compose.rememberNotices
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R

class ChooseExamContent(
  private val fragment: ChooseExamFragment,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    val state = fragment.viewModel.exams.stateFlow.collectAsState()
    val selectedExam = fragment.viewModel.selectedExam.collectAsState().value
    // Loading takes precedence: while it holds, neither the grid nor the error controller is
    // composed.
    val loading = state.value.status.isLoading
    val modifier = Modifier
    if (loading) {
      // Column holding the progress indicator
      Column(modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        CircularProgressIndicator()
      }
    } else {
      if (state.value.status.isSuccess) {
        // A successful state with null data shows an empty grid rather than failing.
        val exams = state.value.data ?: emptyList()
        // Remembered so the value starts at 0 only once and survives recompositions while the grid
        // is shown.
        val animatable = remember { Animatable(0.0f) }
        val spacing = 8.dp
        // Column holding the exam grid and the confirm button
        Column(modifier.fillMaxSize().padding(horizontal = spacing).padding(bottom = spacing)) {
          val topNotices = rememberNotices("choose-exam-page")
          val bottomNotices = rememberNotices("choose-exam-page-bottom")
          // Adaptive cells fit as many columns of at least 100dp as the width allows. For example,
          // 344dp of width with 8dp gaps gives floor((344 + 8) / (100 + 8)) = 3 columns. The
          // weight gives the grid whatever height is left above the button.
          LazyVerticalGrid(
            GridCells.Adaptive(100.dp),
            modifier.weight(1.0f, true),
            contentPadding = PaddingValues(vertical = spacing),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            content = ChooseExamGridContent(topNotices, exams, bottomNotices, selectedExam, animatable, fragment),
          )
          // Keyed on the selected exam's id, with null when nothing is selected;
          // borderFlash is handed the shared animatable.
          LaunchedEffect(selectedExam?.id, animatable) { borderFlash(animatable) }
          Button(ConfirmExamSelection(fragment), modifier.fillMaxWidth(1.0f).padding(horizontal = spacing), shape = RoundedCornerShape(8.dp)) {
            ChangeExamButtonLabel()
          }
        }
      }
      Box(modifier.fillMaxSize()) {
        ErrorControllerCompose(
          modifier.fillMaxSize(),
          state.value,
          ErrorController.ComposeConfig(actionTextResId = R.string.action_retry, actionListener = ChooseExamRefreshAction(fragment)),
        )
      }
    }
  }
}
