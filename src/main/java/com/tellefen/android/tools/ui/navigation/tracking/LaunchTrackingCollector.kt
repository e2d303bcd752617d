/*
 * Works as a click callback that reads the current chapter tracking state and submits it through
 * SubmitChapterCoroutine in a coroutine tied to the dialog's view lifecycle.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import model.ChapterTracking

internal class LaunchTrackingCollector(
    private val dialog: TrackingChapterFragment.TrackChapterDialog,
    private val tracking: State<ChapterTracking>) : () -> Unit {

    override fun invoke() {
        // Reading the value before launching means the submitted value is the one from click time.
        val value = tracking.value
        dialog.viewLifecycleOwner.lifecycleScope.launch {
            com.tellefen.android.tools.ui.navigation.tracking.SubmitChapterCoroutine(value)
        }
    }
}
