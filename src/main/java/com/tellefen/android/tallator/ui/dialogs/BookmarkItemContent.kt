package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.tellefen.android.design.compose.ThemedContent

/**
 * List item that shows the group limit description inside a notice container.
 */
class BookmarkItemContent()
{

    @Composable
    operator fun invoke(
        item: LazyItemScope
    )
    {
        // The description is handed over as composable content, not text, so the notice
        // container decides its placement. It is the shared groupLimitDescription wrapper.
        ThemedContent(
            groupLimitDescription
        )
    }

    companion object
    {
        val instance = BookmarkItemContent()
    }
}
