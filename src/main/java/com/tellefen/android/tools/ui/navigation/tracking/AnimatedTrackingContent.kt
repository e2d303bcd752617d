/*
 * Serves as the content of an AnimatedVisibility block. When invoked, it wraps
 * ChapterSubmitButtonContent in a MaterialTheme. That theme copies the current colors, replaces
 * primary with a green resource and leaves onPrimary Unspecified. The dialog and the tracking
 * State pass through untouched, so the button reads the State only when clicked.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.TrackChapterDialog
import com.tellefen.jeemainpreparation.app.R
import trackingdata.ChapterTracking

class AnimatedTrackingContent(
    private val dialog: TrackChapterDialog,
    private val trackingState: State<ChapterTracking>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int
    ) {
        // Green-themed submit button
        MaterialTheme(
            MaterialTheme.colors.copy(
                primary = colorResource(R.color.md_green_500),
                onPrimary = Color.Unspecified
            ),
            content = ChapterSubmitButtonContent(dialog, trackingState)
        )
    }
}
