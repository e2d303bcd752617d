package com.tellefen.android.tallator.ui.navigation.test

import com.tellefen.android.core.ui.QuestionViewPagerEvent
import com.tellefen.android.tallator.models.Question

class SelectTestEvent(private val fragment: TestNavigationFragment) : (Question) -> Unit {

    override fun invoke(it: Question) {
        // indexOf yields -1 for a question not in questions, and -1 is still sent.
        val questionIndex = fragment.testViewModel.questions.indexOf(it)
        wh.c_2.b().e(QuestionViewPagerEvent(questionIndex))
    }
}
