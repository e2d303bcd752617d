/*
 * Navigates from the chapters fragment to the personalized subject test papers route, with
 * navigation options set up by the shared configure extension.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import navigation.configure

class OpenPapersAction(
    private val fragment: ChaptersFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.findNavController().navigate(
            "past-question-personalized-subject-test-papers",
            navOptions {
                configure()
            },
        )
    }
}
