/*
 * Supplies the lazy list's content from the subjects UI state: one item per subject. The keys and
 * content types come from ItemKeyMapper and ItemContentTypeMapper. Each row is drawn by
 * SubjectListItems, which also gets the fragment.
 */
package com.tellefen.android.theory.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.b_2
import app.exam.catalog.Subject
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

internal class SubjectsLazyColumnContent(
    private val uiState: UiState<List<Subject>, ServiceException>,
    private val fragment: SubjectsFragment
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // When the state holds no data, such as while loading or after an error, the list is empty
        // and no items are emitted.
        val items = uiState.data.orEmpty()

        scope.items(
            items.size,
            ItemKeyMapper(items),
            ItemContentTypeMapper(items),
            b_2.c(
                -632812321,
                SubjectListItems(items, fragment),
                true
            )
        )
    }
}
