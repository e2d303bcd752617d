/*
 * Themes the animated part of the topic dialog. A copy of MaterialTheme gets a green primary color
 * and white content on primary, and the submit button, built from the dialog and its derived topic
 * tracking state, is drawn inside that theme.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.TrackTopicDialog
import com.tellefen.jeemainpreparation.app.R
import progress.TopicTracking

internal class AnimatedTopicDialogContent(
    private val dialog: TrackTopicDialog,
    private val trackingDelegate: State<TopicTracking>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int
    ) {
        // Only primary and onPrimary change, and every other color is copied from the surrounding
        // theme, so the button takes the override while the rest of the dialog keeps its look.
        MaterialTheme(
            colors = MaterialTheme.colors.copy(
                primary = colorResource(R.color.md_green_500),
                onPrimary = Color.White
            ),
            content = composableLambda(
                p2,
                -1247070932,
                true,
                TrackTopicDialogContent(dialog, trackingDelegate)
            )
        )
    }

}
