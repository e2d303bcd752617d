/*
 * Fills the batch row with one item per page in the current list, reading the page state once per
 * invocation and sharing the same selected-position state with every card.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

class PagesRowContent(
    private val pages: State<List<Pair<Long, Long>>>,
    private val pagePosition: MutableIntState
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val data = pages.value
        // No key is given, so items are identified by their position in the list.
        scope.items(
            count = data.size,
            key = null,
            contentType = PageContentTypeMapper(data),
            itemContent = composableLambdaInstance(-1091073711, true, PageItemContent(data, pagePosition))
        )
    }
}
