/*
 * Draws one row of a lazy list: the index picks an entry of items, which is cast to QuizSummary
 * and passed to fragment.QuizCard with both flags false. The incoming change bits are first
 * widened into dirty, and the row is skipped through c.e() when those bits and c.x() allow it.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.h_2
import com.tellefen.android.tallator.models.QuizSummary

internal class ItemsListContent(
    val items: List<Any?>,
    val fragment: QuizHomeFragment,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(
        lazyItemScope: Any?,
        index: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        val scope = lazyItemScope as d_2
        val itemIndex = (index as Number).toInt()
        val c = composer as h_2
        val changedFlags = (changed as Number).toInt()

        // Compose change flags for the scope and the index
        var dirty = changedFlags
        if ((changedFlags and 0xe) == 0) {
            dirty = (if (c.E(scope)) 4 else 2) or changedFlags
        }
        if ((changedFlags and 0x70) == 0) {
            dirty = dirty or (if (c.i(itemIndex)) 32 else 16)
        }

        // With changedFlags 0 and both checks false, dirty is 2 or 16 = 18, and 18 and 0x2db is
        // 18, not 146, so the card is drawn; reaching 146 needs the 128 bit from changedFlags.
        if ((dirty and 0x2db) == 146 && c.x()) {
            c.e()
        } else {
            // An entry that is not a QuizSummary throws ClassCastException, and an index outside
            // items throws IndexOutOfBoundsException.
            val item = items[itemIndex] as QuizSummary
            fragment.QuizCard(item, false, false, c, 4104, 6)
        }
        return Unit
    }
}
