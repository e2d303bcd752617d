/*
 * Dialog button handler for removing one bookmarked question. It launches DeleteQuestionAction
 * with the question, the paging flow and the context, then dismisses the dialog without waiting
 * for the deletion.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.LifecycleCoroutineScope
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import kotlinx.coroutines.launch

class RemoveQuestionClickListener(
    private val scope: LifecycleCoroutineScope,
    private val question: BookmarkEntity,
    private val flow: androidx.paging.compose.b_2<BookmarkEntity>,
    private val context: Context
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The scope comes from the caller, so the deletion lives as long as that scope does, not
        // as long as the dialog.
        scope.launch(block = DeleteQuestionAction(question, flow, context))
        dialog.dismiss()
    }
}
