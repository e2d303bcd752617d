/*
 * Draws a tab title as a Text of the given string.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.material.Text
import androidx.compose.runtime.Composer

class TabTitleText(private val text: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked change bits equal 0b0010 and the composer can skip; in that
        // case the earlier text is reused.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            Text(
                text, null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
