/*
 * Deletes a bookmark group through BookmarkRepository and, on success, reloads the group list in
 * the fragment's view model. A ServiceException is caught and reported as a long toast, with the
 * stack trace printed only in debug builds.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.widget.Toast

import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.android.tallator.impl.BookmarkRepository
import com.tellefen.jeemainpreparation.app.R
import config.DebugConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class DeleteGroupSuspendLambda(
    private val bookmarkGroup: BookmarkGroup,
    private val fragment: BookmarkGroupsFragment
) {
    suspend fun CoroutineScope.deleteGroup() {
        var exception: ServiceException? = null
        try {
            BookmarkRepository.deleteGroup(bookmarkGroup.id, false)
            val vm = fragment.viewModel
            vm.loadGroups(true)
        } catch (e: ServiceException) {
            // The exception is kept so reporting runs after the try block; any exception other
            // than ServiceException propagates to the caller.
            exception = e
        }
        exception?.let { ex ->
            if (DebugConfig.isDebugEnabled()) {
                ex.printStackTrace()
            }
            // If the scope was cancelled meanwhile, no toast is shown, since requireContext throws
            // on a detached fragment.
            if (!isActive) {
                return
            }
            var errorMessage = ex.message
            // Falls back to the localized unknown-error string when the exception carries no
            // message.
            if (errorMessage == null) {
                errorMessage = fragment.getString(R.string.http_unknown_error_description)
            }
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(fragment.requireContext(), errorMessage, 1).show()
        }
    }
}
