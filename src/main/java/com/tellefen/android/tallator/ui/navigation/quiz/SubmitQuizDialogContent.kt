/*
 * Renders the quiz submission dialog: a header, three boxes for total questions, attempted count
 * and time left, and a submit button. Time left comes from mapping the view model's timer flow
 * through the dialog. The attempted count is loaded once by an effect. All these states are held
 * with remember, so they survive recomposition but reset when the dialog leaves composition.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.NoticeContainer
import kotlinx.coroutines.flow.map

internal class SubmitQuizDialogContent(
  private val dialog: QuizFragment.SubmitQuizDialog
) {
  @Composable
  operator fun invoke() {
    val modifier = Modifier.fillMaxWidth().padding(16.dp)
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
      // Starts at 0 and is filled in by loadAttempted in the effect at the end.
      val attempted = remember { mutableStateOf(0) }
      // remember keeps the same mapped flow across recompositions, so it is not re-collected each
      // time. Before the first emission the value is the initial 0L, which the checks below treat
      // as time up.
      val timeLeft = remember { dialog.viewModel.timer.map { dialog.getTimeLeft(it) } }
        .collectAsState(0L)
      val header = if (timeLeft.value <= 0L) "Times Up" else "Submit Quiz"
      Text(text = header, style = MaterialTheme.typography.h6)
      Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          Text("Total Questions")
          NoticeContainer { TotalQuestionsValue(dialog) }
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          Text("Attempted")
          NoticeContainer { AttemptedValue(attempted) }
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          Text("Time Left")
          NoticeContainer { TimeLeftValue(timeLeft) }
        }
      }
      // Disables the button once a submission has started
      val submitting = remember { mutableStateOf(false) }
      // SubmitQuizClick receives the same submitting state that enabled reads.
      Button(
        onClick = SubmitQuizClick(dialog, submitting),
        modifier = Modifier.fillMaxWidth(),
        enabled = !submitting.value,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary)
      ) {
        SubmitButtonLabel(submitting)
      }
      // Keyed on the boolean, so the effect restarts only when time left crosses between positive
      // and zero or less, not on every tick. For example, going from 3 to 2 keeps it running,
      // while going from 1 to 0 restarts it.
      LaunchedEffect(timeLeft.value <= 0L) { onTimeUp(dialog, timeLeft) }
      // Keyed on Unit, so it runs once when the dialog enters composition.
      LaunchedEffect(Unit) { loadAttempted(dialog, attempted) }
    }
  }
}
