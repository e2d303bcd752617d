/*
 * Draws the progress entries of a tracking row. The "Completed" entry always shows and reads its
 * percentage from the completed State. A "Revision" entry is added only for a ChapterTracking
 * whose revisionCount is above zero. Both entries go through showTrackingProgress with a label,
 * value text and two color resources: blue for completion and green for revisions.
 */
package com.tellefen.android.tools.ui

import androidx.compose.animation.x_2
import androidx.compose.animation.y_2
import androidx.compose.foundation.layout.j2_2
import androidx.compose.foundation.layout.k2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import model.ChapterTracking
import model.Tracking

internal class CompletedRowContent(
    private val tracking: Tracking?,
    private val completed: State<Int>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed bits under mask 0xb equal 2 and the composer is skipping, the whole
        // group is skipped and nothing is redrawn.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            showTrackingProgress(
                "Completed",
                "${completed.value}%",
                q0.b_2.a(com.tellefen.jeemainpreparation.app.R.color.md_blue_600, composer),
                q0.b_2.a(com.tellefen.jeemainpreparation.app.R.color.md_blue_200, composer),
                composer,
                6
            )
            // The visibility flag comes from the tracking captured at construction, so it is fixed
            // for this instance. For example, a ChapterTracking with revisionCount 3 passes true
            // and shows "3", while revisionCount 0 or a plain Tracking passes false.
            x_2.e(
                row,
                tracking is ChapterTracking && tracking.revisionCount > 0,
                null,
                null,
                null,
                null,
                androidx.compose.runtime.internal.b_2.b(
                    composer,
                    2027878929
                ) { scope: y_2, innerComposer: Composer, innerChanged: Int ->
                    if (tracking is ChapterTracking && tracking.revisionCount > 0) {
                        showTrackingProgress(
                            "Revision",
                            tracking.revisionCount.toString(),
                            q0.b_2.a(com.tellefen.jeemainpreparation.app.R.color.md_green_600, innerComposer),
                            q0.b_2.a(com.tellefen.jeemainpreparation.app.R.color.md_green_200, innerComposer),
                            innerComposer,
                            6
                        )
                    }
                },
                composer,
                1572864,
                30
            )
        }
    }

    /**
     * Property initializers run in the constructor, so row is set before invoke can ever read it.
     */
    private val row: j2_2 = k2_2.a
}
