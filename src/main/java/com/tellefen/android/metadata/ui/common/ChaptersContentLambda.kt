/*
 * Adapts the fragment's Content composable to a (Composer, Int) lambda, passing the navController
 * and a fixed changed value, and skipping to the group end when the flags test passes and the
 * composer is skipping.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.runtime.Composer

class ChaptersContentLambda(
    private val fragment: ChaptersFragment,
    private val navController: androidx.navigation.i_2,
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0x0000000b) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            fragment.Content(
                navController = navController,
                composer = p1,
                changed = 0x00000048
            )
        }
    }
}
