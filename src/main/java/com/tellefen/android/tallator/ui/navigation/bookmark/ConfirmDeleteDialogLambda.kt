/*
 * Handles the delete action for a bookmarked question in a group. It closes the Compose menu, then
 * asks for confirmation in a Material alert dialog. The dialog's Yes button hands the question,
 * the paging items and the context to RemoveQuestionClickListener.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.tallator.database.entity.BookmarkQuestion
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Lambda

class ConfirmDeleteDialogLambda(
    private val showDialog: MutableState<Boolean>,
    private val flow: LazyPagingItems<*>,
    private val question: BookmarkQuestion,
    private val fragment: BookmarkGroupsFragment.SingleGroupFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The menu flag is cleared before the view check, so the menu closes even when no dialog
        // can be shown.
        showDialog.value = false
        val context = fragment.requireContext()
        // Reading viewLifecycleOwner without a view throws, so with no view the click ends after
        // hiding the menu.
        if (fragment.view != null) {
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            // The scope handed to the removal listener is tied to the fragment's view lifecycle,
            // not to the fragment itself.
            val coroutineScope = viewLifecycleOwner.lifecycleScope
            val builder = MaterialAlertDialogBuilder(context)
            builder.setTitle("Warning")
            builder.setMessage("Do you want to delete this question from this group? It can't be undone.")
            builder.setPositiveButton(
                "Yes",
                RemoveQuestionClickListener(
                    coroutineScope,
                    question,
                    flow,
                    context
                )
            )
            builder.setNegativeButton("Cancel", DismissClickListener(1))
            builder.create().show()
        }
    }
}
