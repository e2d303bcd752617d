/*
 * Draws the navigation group at a given index as a GroupItem. It reads the current grid flag from
 * the shared navGrid holder and routes selection to a QuestionSelectHandler built for the
 * fragment.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import com.tellefen.android.tallator.ui.components.NavigationGroup
import com.tellefen.android.tallator.ui.components.QuestionComponentsKt

internal class NavGridItemContent(
    private val items: List<NavigationGroup>,
    private val navGrid: u1_2<Boolean>,
    private val fragment: NavigationFragment,
) : Function4<d_2, Int, h_2, Int, Unit> {

    override operator fun invoke(
        `$this$items`: d_2,
        index: Int,
        composer: h_2,
        `$changed`: Int
    ) {
        // dirty starts from $changed. For each argument whose bits in $changed are zero, one of
        // two values is OR-ed in, chosen by the composer check on that argument: first the item
        // scope, then the index.
        var dirty = `$changed`
        if ((`$changed` and 0xe) == 0) {
            dirty = dirty or if (composer.E(`$this$items`)) 4 else 2
        }
        if ((`$changed` and 0x70) == 0) {
            dirty = dirty or if (composer.i(index)) 32 else 16
        }

        // Skip when the arguments are unchanged and the composer allows skipping.
        if ((dirty and 0x2db) != 146 || !composer.x()) {
            // items[index] throws if the index is outside the list. navGrid.value is read on every
            // pass through this branch, so the item always gets the current flag.
            val it = this.items[index]
            val navGrid = this.navGrid.value
            QuestionComponentsKt.GroupItem(
                it,
                true,
                navGrid,
                QuestionSelectHandler(fragment), composer, 56
            )
        } else {
            composer.e()
        }
    }
}
