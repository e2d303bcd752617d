/*
 * Renders the lazy-list row at one index, reading from the same items list that
 * SyllabusLazyListContent also hands to the key and content-type mappers. Incoming change flags
 * are folded into a dirty mask. Unless that mask takes the skip path, it wraps a SyllabusItemCard,
 * built from the item, fragment and thisApply, in a composable lambda passed to h0_2.a.
 */
package com.tellefen.android.syllabus.ui.navigation

import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.h0_2
import androidx.compose.ui.platform.g1_2
import model.SyllabusItem

class SyllabusItemContent(
    private val items: List<SyllabusItem>,
    private val fragment: SyllabusListFragment,
    private val thisApply: g1_2,
) : Function4<androidx.compose.foundation.lazy.d_2, Int, androidx.compose.runtime.h_2, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.d_2,
        index: Int,
        composer: androidx.compose.runtime.h_2,
        changed: Int,
    ) {
        // Compose change flags: skip the item when neither the scope nor the index changed
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = changed or if (composer.E(scope)) 4 else 2
        }
        if ((changed and 112) == 0) {
            dirty = dirty or if (composer.i(index)) 32 else 16
        }
        // 146 needs scope bits 2, index bits 16 and bit 128 set with 64 clear; with changed 0,
        // dirty is 18, 20, 34 or 36, none matching, so the row is emitted.
        if ((dirty and 731) == 146 && composer.x()) {
            composer.e()
        } else {
            val item = items[index]
            h0_2.a(
                l2_2.e(androidx.compose.ui.f_2.a_2.c, 1f),
                null,
                0L,
                null,
                0f,
                androidx.compose.runtime.internal.b_2.b(
                    composer,
                    -172881720,
                    SyllabusItemCard(thisApply, item, fragment),
                ),
                composer,
                1572870,
                62,
            )
        }
    }
}
