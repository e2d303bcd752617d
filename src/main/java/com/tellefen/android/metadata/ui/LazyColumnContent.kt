/*
 * Builds the drawer list: one ExamListItemContent row per navigation item, then a single trailing
 * options entry for the fragment.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.tellefen.android.design.navigation.BaseNavigationActivity

class LazyColumnContent(
    exams: State<List<BaseNavigationActivity.NavItem>?>,
    private val fragment: DrawerNavigationFragment
) : (LazyListScope) -> Unit {
    private val exams: State<List<BaseNavigationActivity.NavItem>?> = exams

    override fun invoke(listScope: LazyListScope) {
        // A null list throws here; passing null keys leaves items keyed by position.
        val list = exams.value!!
        val itemContent = ExamListItemContent(list)
        listScope.items(list.size, null, ContentTypeByIndex(list)) { index -> itemContent(this, index) }
        listScope.item { DrawerOptionsItemContent(fragment) }
    }
}
