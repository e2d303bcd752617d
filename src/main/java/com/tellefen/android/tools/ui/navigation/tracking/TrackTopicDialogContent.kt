/*
 * Draws the topic dialog's full-width, circle-shaped submit button. Its click handler is built
 * from the dialog and the derived topic tracking state.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.TrackTopicDialog
import progress.TopicTracking

internal class TrackTopicDialogContent(
    private val dialog: TrackTopicDialog,
    private val trackingDelegate: State<TopicTracking>
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the flags masked with 0x0B equal 2 and the composer is skipping, the button is not
        // recomposed and the group is skipped.
        if (p2 and 0x0000000B != 2 || !p1.skipping) Button(
            onClick = SubmitTopicAction(dialog, trackingDelegate),
            modifier = Modifier.fillMaxWidth(),
            shape = CircleShape,
            content = ComposableSingletons.TrackingChapterFragmentKt.submitButtonContent
        ) else p1.skipToGroupEnd()
    }

}
