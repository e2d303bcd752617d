/*
 * Shows the name of a chapter group as a lazy-list header item, using Text with 8 dp of horizontal
 * padding.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class GroupHeaderItem(
    private val group: TrackingChaptersFragment.ChaptersViewModel.ChapterGroup
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When the changed flags pass this mask test and the composer is skipping, the header is
        // not recomposed and keeps its previous output.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(horizontal = 8.dp)
            // The name is read from the inner group field of ChapterGroup, not from ChapterGroup
            // itself.
            val name = group.group.name
            Text(
                name,
                modifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                48,
                0,
                0x1FFFC
            )
        }
    }
}
