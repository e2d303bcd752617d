/*
 * Feeds the current subject list into a lazy list with one item per subject, no keys, and content
 * types from ItemContentTypeLambda.
 */
package com.tellefen.android.practice.ui.navigation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.exam.catalog.Subject

internal class ChapterListLazyColumnLambda(
    private val list: State<List<Subject>>,
    private val navController: State<NavController>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The list is read once per invocation, so count, content type and item content all index
        // the same snapshot.
        val items = list.value

        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = ItemContentTypeLambda(items),
            itemContent = { index -> ChapterItemsLambda(items, navController).invoke(this, index) }
        )
    }
}
