/*
 * Draws one page card in the batch row. Its border shows whether it is the selected page, a tap
 * stores its index as the selected page, and its label is built from the page's pair of values.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.dp

class PageItemContent(
    private val items: List<Pair<Long, Long>>,
    private val pagePosition: MutableIntState
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        val item = items[index]
        composer.startReplaceableGroup(550078417)
        // The selected page gets a highlighted border
        val border = if (pagePosition.intValue == index) BorderStroke(2.dp, MaterialTheme.colors.primary) else null
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1499894533)
        // The click handler is cached and rebuilt only when the position state or the index
        // changes, so recomposing after a selection does not create a new handler for every card.
        val onSelect = composer.cache(composer.changed(pagePosition) or composer.changed(index)) {
            SetPagePosition(index, pagePosition)
        }
        composer.endReplaceableGroup()
        Card(
            onClick = onSelect,
            border = border,
            content = composableLambda(composer, 1069011360, true, PageItemLabel(index, item))
        )
    }
}
