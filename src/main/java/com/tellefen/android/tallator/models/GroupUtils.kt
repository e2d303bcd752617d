package com.tellefen.android.tallator.models

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps group order and keeps duplicates that appear in more than one group.
 */
fun flattenGroupQuestions(groups: List<QuestionGroup>): ArrayList<TallaTor> {
    val list = ArrayList<TallaTor>()
    for (group in groups) {
        list.addAll(group.questions)
    }
    return list
}

/**
 * Runs InContextBlock on Dispatchers.Default, suspending the caller until it returns; null goes in
 * as its second argument.
 */
suspend fun runInContext(
    groups: List<QuestionGroup>,
    onNormalQuestion: (TallaTor) -> Unit,
    onReadingQuestion: (TallaTor) -> Unit,
    onSingleQuestion: (TallaTor) -> Unit,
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
