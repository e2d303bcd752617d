package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.exam.catalog.Paper
import kotlin.jvm.internal.Lambda

// Grid cell content for a single paper.
class PaperGridItemContent(
    private val items: List<Paper>,
    private val fragment: PapersFragment,
    private val navController: NavController
) : Lambda<Unit>(4), Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    /**
     * Renders the paper at index i of items; i must be within items, since get throws otherwise.
     */
    override operator fun invoke(scope: LazyGridItemScope, i: Int, composer: Composer, changed: Int) {
        var changed = changed
        // Bits 0xe hold the scope's change state; when the caller left them empty, the composer is
        // asked and 4 (changed) or 2 (unchanged) is recorded.
        if (changed and 0xe == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // Same for the index in bits 0x70: 0x20 means changed, 0x10 unchanged.
        if (changed and 0x70 == 0) {
            changed = changed or if (composer.changed(i)) 0x20 else 0x10
        }
        // Render unless the masked flags equal 146 and the composer allows skipping.
        if (changed and 0x2db != 146 || !composer.skipping) {
            val item: Paper = items.get(i)
            PaperCard(
                item,
                fragment.paperId,
                fragment.viewModel,
                navController,
                composer,
                0x1208 or ((changed and 0xe) shr 3 and 0xe)
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
