/*
 * Supplies the lower content of a topic card: a flat, full-width, circle-shaped button that runs
 * TopicCardButtonClick for the given fragment and topic. Its label comes from
 * AppCommon.updateButtonLambda. When the p3 flags match the checked pattern and the composer is
 * skipping, the button is not emitted again.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.ChapterViewModel.TopicItem
import com.tellefen.jeemainpreparation.app.R

internal class TopicCardContent(
    private val fragment: TrackingChapterFragment,
    private val topic: TopicItem
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int
    ) {
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // The colour is resolved once and used for both background and content, so the two
            // always share one hue and differ only in alpha.
            val green = colorResource(R.color.md_green_600)
            Button(
                TopicCardButtonClick(fragment, topic),
                Modifier.fillMaxWidth(),
                // Translucent green background with solid green content
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = green.copy(alpha = 0.12f),
                    contentColor = green
                ),
                shape = CircleShape,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                content = AppCommon.updateButtonLambda
            )
        }
    }
}
