/*
 * Emits a fixed subtitle string as composable content, passing along a value read through the
 * composer's composition locals.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.Composer

class SubtitleText(private val sub: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags masked with 11 equal 2 while the composer skips, the group is
        // skipped and the string is not emitted again.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            h8_2.b(sub, null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, (composer.consume(j8_2.b)
                    as i8_2).l, composer, 6, 0, 65534
            )
        }
    }
}
