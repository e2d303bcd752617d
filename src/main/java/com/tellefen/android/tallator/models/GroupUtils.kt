/*
 * Flattens grouped questions, and hands groups plus callbacks to InContextBlock on
 * Dispatchers.Default.
 */
package com.tellefen.android.tallator.models

import kotlinx.coroutines.Dispatchers
import quiz.question.Question
import kotlinx.coroutines.withContext

/**
 * Concatenates the questions in group order into a new list; an empty groups list gives an empty
 * list.
 */
fun flattenGroupQuestions(groups: List<QuestionGroup>): ArrayList<Question> {
    val list = ArrayList<Question>()
    for (group in groups) {
        list.addAll(group.questions)
    }
    return list
}

/** The same, as the refine screen reads it. */
val List<QuestionGroup>.flattenGroupQuestions: ArrayList<Question> get() = flattenGroupQuestions(this)

/**
 * Suspends while InContextBlock, built from the groups, null and the four callbacks, runs on
 * Dispatchers.Default, and returns its result.
 */
suspend fun runInContext(
    groups: List<QuestionGroup>,
    onNormalQuestion: (Question) -> Unit,
    onReadingQuestion: (Question) -> Unit,
    onSingleQuestion: (Question) -> Unit,
    runInContext: (Int, Int) -> Unit
) = withContext(
    Dispatchers.Default,
    InContextBlock(
        groups,
        null,
        onNormalQuestion,
        onReadingQuestion,
        onSingleQuestion,
        runInContext
    )
)
