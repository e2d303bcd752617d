/*
 * Feeds the notes list items to a LazyColumn from the current resource state. It reads the data
 * when invoked, then hands keys, content types and row rendering to the sibling function objects.
 */
package com.tellefen.android.theory.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.State

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.Resource

internal class NotesLazyColumnContent(
    private val dataDelegate: State<Resource<List<ViewNotesFragment.NavItem>, ServiceException>?>,
    private val enabledShape: RoundedCornerShape,
    private val fragment: ViewNotesFragment.NavFragment
) :
    (LazyListScope) -> Unit {

    override fun invoke(p: LazyListScope) {
        // Both the state value and its data must be non-null here, or the double-bang throws.
        val items = dataDelegate.value!!.data!!

        p.items(
            count = items.size,
            key = ItemKeyLambda(items),
            contentType = ItemContentTypeLambda(items),
            itemContent = NotesItemContent(
                items,
                enabledShape,
                fragment
            )
        )
    }
}
