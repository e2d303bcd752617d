/*
 * Click callback set on a whole list row that passes that row's question to onSelect and keeps no
 * other state.
 */
package com.tellefen.android.tallator.ui.components

import quiz.question.Question

class ListQuestionClickHandler(
    private val onSelect: (Question) -> Unit,
    private val question: NavigationGroup.NavigationQuestion
) : () -> Unit {
    override fun invoke() {
        onSelect(question.question)
    }
}
