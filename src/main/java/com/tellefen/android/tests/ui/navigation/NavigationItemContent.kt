/*
 * Lazy-list item content that composes AnalysisScreen with the given navigation controller.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.i_2

class NavigationItemContent(private val navController: i_2): Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Recomposition is skipped only when the flags masked with 0x51 equal 16 and the composer
        // reports skipping. Otherwise AnalysisScreen is composed again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AnalysisScreen(navController, composer, 8)
        }
    }
}
