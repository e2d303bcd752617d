package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

/**
 * Content for a lazy grid item whose click opens the local storage guide.
 *
 * @param navController The navigation controller for handling navigation actions.
 */
class LazyGridItemContent(private val navController: NavController) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(gridCell: LazyGridItemScope, composer: Composer, flags: Int) {
        // When the changed flags show nothing new and the composer allows skipping, the earlier
        // output is kept and the group is skipped.
        if ((flags and 0b1010001) != 0b10000 || !composer.skipping) {
            var modifier: Modifier = Modifier
            modifier = androidx.compose.foundation.layout.l2_2.e(modifier, 1F)

            // Clicking the item opens the local storage guide; the label text comes from
            // CommonComposables.
            androidx.compose.material.h0_2.b(
                LocalStorageGuideAction(navController),
                modifier,
                null,
                0L,
                null,
                1,
                CommonComposables.localStorageGuideLabel,
                composer,
                817889328,
                380
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
