/*
 * Chooses a pager page's content by index. Index 0 shows the fragment's QuizSections and index 1
 * shows its ResultsList; any other index draws neither.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.pager.g0_2
import androidx.compose.runtime.h_2

internal class PagerPageContent(
    private val fragment: QuizHomeFragment,
) : Function4<g0_2, Int, h_2, Int, Unit> {

    override operator fun invoke(
        scope: g0_2,
        index: Int,
        composer: h_2,
        `$changed`: Int
    ) {
        composer.f(-843032553)
        if (index == 0) {
            this.fragment.QuizSections(composer, 8)
        }

        // composer.B() runs on every call, whether or not the index was 0.
        composer.B()
        if (index == 1) {
            this.fragment.ResultsList(composer, 8)
        }
    }
}
