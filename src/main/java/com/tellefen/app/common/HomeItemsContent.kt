package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import model.HomeItem

class HomeItemsContent(
    private val items: List<HomeItem>,
    private val fragment: HomeFragment,
    private val navController: NavController
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        items: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Compose change flags for the scope (bits 0xe) and the index (bits 0x70)
        var dirty = changed
        // The scope's three-bit slot is only worked out here when the caller left it empty. 4
        // marks a changed value and 2 an unchanged one.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(items)) 4 else 2) or changed
        }
        // The index gets the same treatment in its own slot: 32 means changed and 16 means
        // unchanged.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 146 is 2 + 16 + 128, meaning every checked slot reports "unchanged". The earlier output
        // is reused only then, and only while the composer is skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index must lie within items. An out-of-range index throws here.
            val homeItem = this.items[index]
            fragment.ItemContent(
                homeItem,
                navController,
                composer,
                ((dirty and 0x70) or (dirty and 0xe)) shr 6 and 0xe or 0x248
            )
        }
    }
}
