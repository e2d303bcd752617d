/*
 * Posts a QuestionViewPagerEvent on the default EventBus with the position of the chosen question
 * in the fragment's testViewModel.questionList.
 */
package com.tellefen.android.tallator.ui.navigation.test

import com.tellefen.android.core.ui.QuestionViewPagerEvent
import quiz.question.Question
import org.greenrobot.eventbus.EventBus

class SelectTestEvent(private val fragment: TestNavigationFragment) : (Question) -> Unit {

    override fun invoke(it: Question) {
        // indexOf returns the first equal match, or -1 when the question is absent, and that -1 is
        // posted unchanged.
        val questionIndex = fragment.testViewModel.questionList.indexOf(it)
        EventBus.getDefault().post(QuestionViewPagerEvent(questionIndex))
    }
}
