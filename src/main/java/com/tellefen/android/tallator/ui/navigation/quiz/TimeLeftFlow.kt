/*
 * Wraps an upstream Flow<Long> so that each emitted value becomes the dialog timer's timeLimit
 * minus that value. For example, a limit of 600 and an upstream value of 150 emit 450. Results are
 * not clamped, so upstream values above the limit give negative numbers.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimeLeftFlow(private val upstream: Flow<Long>, private val dialog: QuizFragment.SubmitQuizDialog) :
    Flow<Long> {
  override suspend fun collect(collector: FlowCollector<Long>) {
    upstream.collect(TimeLeftCollector(collector, dialog))
  }

  class TimeLeftCollector(
      private val collector: FlowCollector<Long>,
      private val dialog: QuizFragment.SubmitQuizDialog,
  ) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
      collector.emit(dialog.viewModel.timer.timeLimit - value)
    }
  }
}
