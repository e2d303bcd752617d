/*
 * Waits one second, builds the quiz's question groups off the main thread, drops any group with no
 * questions and writes the result into the shared tab list state.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.runtime.MutableState
import com.tellefen.android.tallator.models.CorrectWrongNoneGroupsFilter
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.QuizDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun loadGroupsCoroutine(
    quizResult: QuizDetails,
    groups: MutableState<List<QuestionGroup>>
) {
    delay(1000)
    val list = quizResult.questions
    // The grouping runs on the Default dispatcher with a predicate that accepts every question.
    val groups2 = withContext(Dispatchers.Default) { CorrectWrongNoneGroupsFilter.filter(list) { true } }
    // Only groups that contain at least one question get a tab
    val list2 = groups2.filter { e ->
        e.questions.isNotEmpty()
    }
    // Writing the state makes any composable that reads the group list recompose with the new
    // tabs.
    groups.value = list2
}
