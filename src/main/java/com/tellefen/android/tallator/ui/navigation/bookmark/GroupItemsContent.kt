/*
 * Draws one row of the move-to-group list: it takes the group at the index from items and shows a
 * dropdown entry whose click runs MoveToGroupAction with the fragment, dialog state, question,
 * that group and the paging items. GroupListBuilder passes the same filtered list it uses for the
 * row count and keys, so every index it hands in is within items.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.database.entity.BookmarkGroup

internal class GroupItemsContent(
    private val items: ArrayList<BookmarkGroup>,
    private val fragment: BookmarkGroupsFragment.SingleGroupFragment,
    private val showMoveDialog: MutableState<Boolean>,
    private val question: BookmarkEntity,
    private val flow: LazyPagingItems<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Recomposition is skipped when neither the scope nor the index changed.
        var safeParams = changed
        // Bits under mask 14 describe the scope. When the caller leaves them unset, the composer
        // is asked, and 4 is added if the scope changed or 2 if it is the same.
        if (changed and 14 == 0) {
            safeParams = safeParams or if (composer.changed(scope)) 4 else 2
        }
        // Bits under mask 112 describe the index in the same way: 32 is added if it changed and 16
        // if it is the same.
        if (changed and 112 == 0) {
            safeParams = safeParams or if (composer.changed(index)) 32 else 16
        }
        // Skipping needs the masked value to equal 146 exactly. For example, changed 128 with
        // neither argument changed gives 128 or 2 or 16 = 146, while a changed scope gives 148,
        // which masks to 144, so the row is drawn.
        if (safeParams and 731 != 146 || !composer.skipping) {
            val group = items[index]
            DropdownMenuItem(
                onClick = MoveToGroupAction(fragment, showMoveDialog, question, group, flow),
                content = GroupDropdownItemContent(group),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
