/*
 * Fills the personalize selection state from a question group, computing on Dispatchers.Default
 * before writing to Compose state. It groups the questions by year and paper, selects every paper
 * and records the total. It then collects the distinct question types and selects all of them. It
 * must be called from a coroutine.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.tellefen.android.core.models.QuestionType
import com.tellefen.android.tallator.models.QuestionGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PersonalizeSelectionSync(
  group: QuestionGroup,
  papers: MutableState<List<Pair<Int, List<Pair<String, Int>>>>?>,
  selectedPapers: MutableState<List<String>>,
  totalPapers: MutableIntState,
  selectedQTypes: MutableState<List<QuestionType>>,
  questionTypes: MutableState<List<QuestionType>?>,
) {
  // Per paper id: each distinct paper name with its question count; all papers start selected.
  withContext(Dispatchers.Default) {
    // Years are sorted in natural order, while paper names keep the order they first appear in.
    // For example, (2020,A), (2019,B), (2020,A) gives [(2019,[(B,1)]), (2020,[(A,2)])].
    papers.value =
        group.questions.map { it.year }.distinct().sortedWith(naturalOrder()).map { paperId ->
          val filtered = group.questions.filter { it.year == paperId }
          val paperGroup = filtered.map { it.paper }.distinct().map { it to
              filtered.count { question -> question.paper == it } }
          paperId to paperGroup
        }
    selectedPapers.value =
        papers.value?.flatMap { data -> data.second.map { it.first } }?.toMutableList() ?: emptyList()
    // Names are gathered across all years, so a paper name found in two years is listed and
    // counted twice.
    totalPapers.intValue = selectedPapers.value.size
  }

  val types =
      withContext(Dispatchers.Default) { group.questions.map { it.questionType }.distinct() }
  // The mutable copy keeps the selection list a separate instance from the full type list.
  selectedQTypes.value = types.toMutableList()
  questionTypes.value = types
}
