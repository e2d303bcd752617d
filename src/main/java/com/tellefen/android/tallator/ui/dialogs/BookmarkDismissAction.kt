/*
 * Wraps dismissing the bookmark-group dialog as a no-argument callback.
 */
package com.tellefen.android.tallator.ui.dialogs

class BookmarkDismissAction(
    private val dialog: AddQuestionToBookmarkGroupDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
