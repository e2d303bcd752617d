package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.navigation.i_2
import ui.interop.InteropUtils
import util.ErrorUtils

internal class NavigateToQuestionPrepare(
    private val fragment: QuestionTypesFragment
) : () -> Unit {
    override fun invoke() {
        // The route string must match its registered destination. Renaming either side alone
        // breaks this navigation.
        i_2.q(
            InteropUtils.findNavController(fragment),
            "past-question-personalized-subject-test-question-prepare",
            ErrorUtils.navOptions(ChapterNavOptions),
            4
        )
    }
}
