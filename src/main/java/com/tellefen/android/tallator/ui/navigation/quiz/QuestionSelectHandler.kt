/*
 * Turns a chosen Question into a QuestionViewPagerEvent holding its position in
 * fragment.testViewModel.questions and hands it to c_2.b().e; a question not in that list gives
 * position -1.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import com.tellefen.android.core.ui.QuestionViewPagerEvent
import com.tellefen.android.tallator.models.Question
import wh.c_2

internal class QuestionSelectHandler(
    val fragment: NavigationFragment,
) : (Question) -> Unit {

    override fun invoke(question: Question) {
        val event = QuestionViewPagerEvent(
            fragment.testViewModel.questions.indexOf(question)
        )

        c_2.b().e(event)
    }
}
