package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.tellefen.android.design.compose.NoticeContainers
import kotlin.jvm.internal.Lambda

/**
 * List item that shows the group limit description inside a notice container.
 */
class BookmarkItemContent() : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit>
{

    override fun invoke(
        item: LazyItemScope, composer: Composer,
        flags: Int
    )
    {
        if ((flags and 0x51) == 0x10 && composer.skipping)
        {
            composer.skipToGroupEnd()
        } else
        {

            // The description is handed over as composable content, not text, so the notice
            // container decides its placement. It is the shared groupLimitDescription wrapper.
            NoticeContainers.ThemedContent(
                groupLimitDescription,
                composer, 0x6
            )
        }
    }

    companion object
    {
        val instance = BookmarkItemContent()
    }
}
