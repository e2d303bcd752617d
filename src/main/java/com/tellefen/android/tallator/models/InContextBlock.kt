package com.tellefen.android.tallator.models

import kotlinx.coroutines.CoroutineScope
import quiz.question.Question

/**
 * The block that runInContext hands to withContext: walks every group in order and passes each
 * question to one callback, then calls runInContext with the group's index and the question's
 * index inside that group. A question with a comprehension (reading passage) in any language goes
 * to onReadingQuestion, the only question of a group to onSingleQuestion, any other to
 * onNormalQuestion. A non-null filter skips the questions it rejects.
 */
class InContextBlock(
    private val groups: List<QuestionGroup>,
    private val filter: ((Question) -> Boolean)?,
    private val onNormalQuestion: (Question) -> Unit,
    private val onReadingQuestion: (Question) -> Unit,
    private val onSingleQuestion: (Question) -> Unit,
    private val runInContext: (Int, Int) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        groups.forEachIndexed { groupIndex, group ->
            group.questions.forEachIndexed { index, question ->
                if (filter == null || filter.invoke(question)) {
                    when {
                        question.questions.values.any { !it.comprehension.isNullOrBlank() } -> onReadingQuestion(question)
                        group.questions.size == 1 -> onSingleQuestion(question)
                        else -> onNormalQuestion(question)
                    }
                    runInContext(groupIndex, index)
                }
            }
        }
    }
}
