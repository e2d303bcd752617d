/*
 * Shows "From start to end" for a range pair, coloured with field l of the i8_2 value read through
 * composer.J(j8_2.b). The same changed check as in BatchItemContent decides whether e() is called
 * instead.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2

class RangeLabel(private val range: Pair<Long, Long>) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if (changed and 11 == 2 && composer.x()) {
            composer.e()
        } else {
            val start = range.first
            val end = range.second
            val text = "From $start to $end"
            val colorScheme = composer.J(j8_2.b)
            val color = (colorScheme as i8_2).l
            h8_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, color, composer, 0, 0, 65534)
        }
    }
}
