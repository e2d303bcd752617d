/*
 * Builds the group tree for an analysis and posts it to the group view model's LiveData. invoke
 * picks a grouping key from id and filters the sections by pos. It then wraps each section, and
 * each key group inside it, in entry, which scores them against analysis.answers. Because
 * postValue is used, invoke may run off the main thread.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.android.tests.ui.navigation.testAnalysis.TestAnalysisGroupFragment.AnalysisModel.AnalysisGroupEntry

/**
 * Groups an analysis' questions for the group screen: one page per section (only section [pos]
 * when it is one), each split by chapter ([id] 1 or 3), question type (2) or marks (4).
 */
class GroupProcessor(
  private val pos: Int,
  private val analysis: TestAnalysis,
  private val id: Int,
  private val groupViewModel: TestAnalysisGroupFragment.GroupViewModel,
) {
  operator fun invoke() {
    // Any id other than 2 or 4 groups by chapter, not just 1 and 3.
    val key: (Question) -> String = when (id) {
      2 -> { question -> question.type.value }
      4 -> { question -> "${question.marks} marks" }
      else -> { question -> question.chapter }
    }
    val childTitle = when (id) { 2 -> "Question types"; 4 -> "Marks"; else -> "Chapters" }
    // A negative pos keeps every section. A pos past the last section keeps none, so an empty list
    // is posted.
    val sections = analysis.test.sections.filterIndexed { index, _ -> pos < 0 || index == pos }
    val groups = sections.map { section ->
      entry(section.name, section.questions, childTitle, section.questions.groupBy(key).map { (title, questions) -> entry(title, questions) })
    }
    groupViewModel.groups.postValue(UiState.success(groups))
  }

  private fun entry(title: String, questions: List<Question>, childTitle: String = "", children: List<AnalysisGroupEntry> = emptyList()): AnalysisGroupEntry {
    // A question with no stored answer counts as a default AnswerState, so responses lines up with
    // questions index for index.
    val responses = questions.map { analysis.answers[it.id] ?: Question.AnswerState() }
    val attempted = responses.count { it.isAnswered }
    val wrong = questions.filter { analysis.answers[it.id]?.let { state -> state.isAnswered && !state.isCorrect } == true }
    // Accuracy is the integer percent of correct answers among attempted ones, rounded down: 2
    // correct of 3 attempted gives 66. With no attempts it is 0, which avoids dividing by zero.
    return AnalysisGroupEntry(
      title = title,
      questions = questions,
      responses = responses,
      testTime = questions.sumOf { analysis.answers[it.id]?.timeTaken ?: 0L },
      accuracy = if (attempted == 0) 0 else responses.count { it.isAnswered && it.isCorrect } * 100 / attempted,
      negativeMarks = wrong.sumOf { it.negativeMarks.toDouble() },
      childTitle = childTitle,
      children = children,
    )
  }
}
