/*
 * Builds the body of the chapter tracking dialog. It collects the global Tracking.stages flow and
 * the view model's chapterTracking flow as Compose state, and lays out one TrackGroup per stage in
 * a padded column. The green submit button comes last. Each emission from either flow recomposes
 * this body.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tools.Tracking
import com.tellefen.android.tools.ui.TrackGroup
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.TrackChapterDialog

internal class TrackingListContent(
    private val dialog: TrackChapterDialog
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val stages by Tracking.stages.collectAsState()
            // Kept as a State object rather than a delegated value, because
            // AnimatedTrackingContent and the submit button take the State itself and read it at
            // click time.
            val chapterTracking = dialog.viewModel.chapterTracking.collectAsState()
            Column(
                Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                for (item in stages) {
                    // key(item.id) ties each TrackGroup's composition to its stage id rather than
                    // its position, so reordered stages keep their existing groups.
                    key(item.id) {
                        // Every group receives the same whole chapter tracking value along with
                        // its own stage item.
                        TrackGroup(
                            item.title,
                            chapterTracking.value,
                            item
                        )
                    }
                }
                // visible is the constant true, so the submit button is always shown.
                AnimatedVisibility(
                    true,
                    content = AnimatedTrackingContent(dialog, chapterTracking)
                )
            }
        }
    }
}
