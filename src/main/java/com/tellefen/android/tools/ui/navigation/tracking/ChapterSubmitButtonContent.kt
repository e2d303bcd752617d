/*
 * Draws a full-width, circle-shaped button that sends the dialog's current chapter tracking to
 * dialog.submitChapter. Its label comes from AppCommon.submitButtonLambda.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.TrackChapterDialog
import trackingdata.ChapterTracking

internal class ChapterSubmitButtonContent(
    private val dialog: TrackChapterDialog,
    private val trackingState: State<ChapterTracking>
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the p2 flags match this pattern and the composer reports skipping, the whole button
        // is skipped rather than emitted again.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // trackingState.value is read inside the click lambda. The submitted ChapterTracking
            // is therefore whatever the State holds at click time, not at composition.
            Button(
                { dialog.submitChapter(trackingState.value) },
                Modifier.fillMaxWidth(),
                shape = CircleShape,
                content = AppCommon.submitButtonLambda
            )
        }
    }
}
