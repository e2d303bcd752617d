/*
 * Row-scope content for a menu entry. It draws the text "Correct & Wrong" with rowScope.b applied,
 * then a spacer built with l2_2.q at 8, then an l0_2.a control. It follows the Compose
 * changed-bits pattern, so it can skip its whole group when nothing it reads has changed.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.j2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.h8_2
import androidx.compose.material.l0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import common.StringResources
import kotlin.jvm.internal.Lambda

class CorrectWrongMenuItemContent(
    private val pref: String
) : Lambda<Unit>(3), Function3<j2_2, Composer, Int, Unit> {
    override operator fun invoke(rowScope: j2_2, composer: Composer, i: Int) {
        var i = i
        // When bits 0xE, which hold rowScope's change state, are still zero, the composer is asked
        // whether rowScope changed, and 4 (changed) or 2 (unchanged) is merged in.
        if (i and 0xE == 0) {
            i = i or if (composer.changed(rowScope)) 4 else 2
        }
        // The content is emitted unless the masked bits equal 0x12, which marks the inputs as
        // unchanged, and the composer is skipping.
        if (i and 0x5B xor 0x12 != 0 || !composer.skipping) {
            h8_2.b(
                "Correct & Wrong",
                rowScope.b(Modifier, 1f, true),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131068
            )
            StringResources.Spacer(
                l2_2.q(Modifier, 8f),
                composer,
                6
            )
            // The first argument compares pref by value, so any string other than "correct_wrong"
            // gives false.
            l0_2.a(
                pref == "correct_wrong",
                null,
                null,
                false,
                null,
                null,
                composer,
                48,
                60
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
