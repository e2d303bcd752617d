/*
 * Click action that reads the topic tracking State and starts SubmitTopicCoroutine with that value
 * in the dialog's view lifecycle scope.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.TrackTopicDialog
import kotlinx.coroutines.launch
import trackingdata.TopicTracking

class OpenTopicTrackingAction(
    private val dialog: TrackTopicDialog,
    private val trackingState: State<TopicTracking?>
) : () -> Unit {
    override fun invoke() {
        // The value is taken once, before launching, and may be null as the State type allows.
        // Tying the coroutine to the view lifecycle cancels it when the dialog's view is
        // destroyed.
        val value = trackingState.value
        dialog.viewLifecycleOwner.lifecycleScope.launch(
            block = SubmitTopicCoroutine(dialog, value)
        )
    }
}
