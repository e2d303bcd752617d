package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import home.HomeItem

/**
 * Grid item body that draws the HomeItem at the given index as a card inside the fragment.
 */
class HomeGridItemContent(
    private val items: List<HomeItem>,
    private val fragment: HomeFragment,
    private val navController: NavController,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    public override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Record which arguments changed so the item can be skipped when nothing did.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // Index state is computed only when the caller left those bits unknown.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skip only when neither scope nor index changed and the composer allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index must lie within items, or this throws.
            val item = items[index]
            // Forwards the changed state of scope and index together with fixed flags for the
            // other arguments.
            fragment.HomeItemCard(item, navController, composer, ((dirty and 0x70) or (dirty and 0xe)) shr 6 and 0xe or 0x248)
        }
    }
}
