/*
 * Fills a lazy list with three fixed items in the order firstItem, secondItem, thirdItem; it holds
 * no state, so one shared object serves every list.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.lazy.LazyListScope

object LazyColumnContent : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(content = `ComposableSingletons$TaskGroupsFragmentKt`.firstItem)
        lazyListScope.item(content = `ComposableSingletons$TaskGroupsFragmentKt`.secondItem)
        lazyListScope.item(content = `ComposableSingletons$TaskGroupsFragmentKt`.thirdItem)
    }
}
