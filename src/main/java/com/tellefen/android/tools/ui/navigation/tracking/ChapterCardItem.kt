/*
 * Draws one lazy-list item as a TrackCard, taking the title from the loaded chapter and the latest
 * ChapterTracking, which may be null, from the tracking state, and passing through the stored
 * click handler.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.exam.catalog.Chapter
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tools.ui.TrackCard
import progress.ChapterTracking

internal class ChapterCardItem(
    private val onClick: () -> Unit,
    private val chapterDelegate: State<UiState<Chapter, ServiceException>>,
    private val trackingDelegate: State<ChapterTracking?>
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws if the chapter state holds no data yet, so this item must only be created
            // after the chapter has loaded.
            val data = chapterDelegate.value.data!!
            TrackCard(
                data.title,
                trackingDelegate.value,
                onClick,
                null,
                composer,
                0,
                8
            )
        }
    }
}
