/*
 * Submits a chapter's tracking through the dialog's view model, then reports the outcome in a
 * toast. The dialog is dismissed only when the submit succeeded.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import android.widget.Toast
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.TrackChapterDialog
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.CoroutineScope
import trackingdata.ChapterTracking

internal class SubmitChapterCoroutine(
    private val dialog: TrackChapterDialog,
    private val chapterTracking: ChapterTracking
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // runCatching turns a thrown exception into a failed Result, so a failed submit still
        // reaches the toast instead of ending the coroutine.
        val res = runCatching {
            dialog.viewModel.submitChapter(chapterTracking)
        }
        // The dialog may have been detached while the call was suspended. In that case
        // requireContext would throw, so nothing is shown.
        if (!dialog.isAdded) return
        Toast.makeText(
            dialog.requireContext(),
            if (res.isSuccess) "Successful" else res.exceptionOrNull()?.message
                ?: dialog.getString(R.string.http_invalid_request_error_description),
            Toast.LENGTH_SHORT
        ).show()
        // dismissAllowingStateLoss lets the dialog close even if its state has already been saved.
        if (res.isSuccess) dialog.dismissAllowingStateLoss()
    }
}
