/*
 * Dialog button handler for deleting a bookmark group. It starts DeleteGroupAction in the
 * fragment's lifecycle scope and then dismisses the dialog.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import kotlinx.coroutines.launch

class DeleteGroupClickListener(
    private val fragment: BookmarkGroupsFragment,
    private val bookmarkGroup: BookmarkGroup
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // launch returns at once, so the dialog closes before the deletion finishes. The work is
        // cancelled if the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch(block = DeleteGroupAction(bookmarkGroup, fragment))
        dialog.dismiss()
    }
}
