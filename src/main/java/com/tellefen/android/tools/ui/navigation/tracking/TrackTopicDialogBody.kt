/*
 * Renders the topic tracking dialog body. It collects the stage list and the view model's topic
 * tracking map as state, and derives this dialog's topic tracking from that map. A padded,
 * full-width column shows one TrackGroup per stage, then the themed submit button, and both read
 * the same derived state.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tools.TrackingClient
import com.tellefen.android.tools.ui.TrackGroup
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.TrackTopicDialog

internal class TrackTopicDialogBody(
    private val dialog: TrackTopicDialog
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // The body runs unless the flags masked with 0x0B equal 2 while the composer is skipping.
        // For example, p2 = 3 masks to 3, so the body runs, while p2 = 2 on a skipping composer
        // jumps to the group end.
        if (p2 and 0x0000000B != 2 || !p1.skipping) with(p1) {
            val stages =
                TrackingClient.stages.collectAsState()
            val trackingMapDelegate =
                dialog.viewModel.value.trackingMapFlow.collectAsState()
            // A new derived state is made each time the map value changes, so the lookup reads the
            // current map.
            val trackingDelegate = remember(trackingMapDelegate.value) {
                derivedStateOf(FindTopicTracking(dialog, trackingMapDelegate))
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                stages.value.forEach {
                    // Keying by stage id lets each group keep its own composition state if the
                    // stages are reordered.
                    key(it.id) {
                        TrackGroup(
                            it.title,
                            trackingDelegate.value,
                            it
                        )
                    }
                }
                // Visibility is fixed at true, so this content is always shown.
                AnimatedVisibility(
                    visible = true,
                    content = composableLambda(
                        p1,
                        1685022808,
                        true,
                        AnimatedTopicDialogContent(dialog, trackingDelegate)
                    )
                )
            }
        } else p1.skipToGroupEnd()
    }

}
