/*
 * Submits a topic tracking through the dialog's view model, catches any failure, and reports the
 * outcome in a toast.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import android.widget.Toast
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.TrackTopicDialog
import com.tellefen.jeemainpreparation.app.R
import progress.TopicTracking

internal suspend fun submitChapterTopicCoroutine(
    dialog: TrackTopicDialog,
    chapterTracking: TopicTracking
) {
    val result = runCatching {
        dialog.viewModel.value.submitChapterTopic(chapterTracking)
    }
    // The submit suspends, so the dialog may be detached by the time it returns, and
    // requireContext would then throw. A failure shows its message, or a fallback string if it has
    // none.
    if (dialog.isAdded) {
        Toast.makeText(
            dialog.requireContext(),
            if (result.isSuccess) "Successful" else result.exceptionOrNull()?.message
                ?: dialog.getString(
                    R.string.http_invalid_request_error_description
                ),
            Toast.LENGTH_SHORT
        )
            .show()
        // The dialog is dismissed only on success, allowing state loss so the call does not throw
        // after state is saved.
        if (result.isSuccess) dialog.dismissAllowingStateLoss()
    }
}
