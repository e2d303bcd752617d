/*
 * Creates a group on the IO dispatcher and then closes the dialog. A ServiceException shows a
 * toast with its message, or a fallback string when the message is null, and leaves the dialog
 * open.
 */
package com.tellefen.android.tools.ui.navigation

import android.widget.Toast
import com.tellefen.android.core.ServiceException
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CreateGroupCoroutine(
    private val dialog: TaskGroupsFragment.GroupCreateDialog, private val title: String
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val viewModel = dialog.viewModel
            withContext(Dispatchers.IO, CreateGroupCoroutine2(title, viewModel))
        } catch (e: ServiceException) {
            // Both paths check the scope first, so a cancelled launch touches no UI once the IO
            // work returns.
            if (!scope.isActive) return
            Toast.makeText(
                dialog.requireContext(),
                if (e.message == null) dialog.getString(R.string.http_unknown_error_description) else e.message,
                0
            ).show()
            return
        }
        if (!scope.isActive) return
        dialog.dismissAllowingStateLoss()
    }
}
