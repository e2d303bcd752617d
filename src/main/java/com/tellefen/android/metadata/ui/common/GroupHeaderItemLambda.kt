package com.tellefen.android.metadata.ui.common

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.Composer

/**
 * group.group must not be null or the !! throws. The merged group built while sorting has a null
 * group.
 */
class GroupHeaderItemLambda(
    private val group: ChaptersFragment.ViewModel.Group,
) : (androidx.compose.foundation.lazy.grid.a0_2, Composer, Int) -> Unit {

    override fun invoke(
        header: androidx.compose.foundation.lazy.grid.a0_2,
        p1: Composer,
        p2: Int
    ) {
        // Skips when the change bits for the inputs show no change and the composer allows
        // skipping.
        if ((p2 and 0x00000051) == 16 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Header text with only the style given; every other argument is defaulted
            h8_2.b(
                group.group!!.metaId, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (p1.consume(j8_2.b) as i8_2)
                    .e,
                p1,
                0,
                0,
                0xfffe
            )
        }
    }
}
