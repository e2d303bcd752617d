/*
 * Navigates from the question types fragment to the question-prepare route using
 * ChapterNavOptions. findNavController throws if the fragment is not inside a navigation host.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

internal class NavigateToQuestionPrepare(
    private val fragment: QuestionTypesFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(
            "past-question-personalized-subject-test-question-prepare",
            navOptions(ChapterNavOptions)
        )
    }
}
