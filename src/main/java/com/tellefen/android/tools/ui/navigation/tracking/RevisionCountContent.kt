/*
 * Renders an editable revision counter for a chapter: a row with a label, a decrement button, the
 * current value and an increment button, then an action area and a fixed hint. The edited value
 * lives in revisionDelegate, while trackingDelegate holds the saved ChapterTracking. Comparing the
 * two decides whether RevisionActions, which receives scope and fragment, is shown.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.CoroutineScope
import model.ChapterTracking

@Composable
fun RevisionCountContent(
    revisionDelegate: MutableIntState,
    trackingDelegate: State<ChapterTracking>,
    scope: CoroutineScope,
    fragment: TrackingChapterFragment,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes the label take all leftover width, which pushes the counter
            // controls to the right edge.
            Text("Revision", modifier = Modifier.weight(1f))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // remember keyed on revisionDelegate keeps one action instance across
                // recompositions and builds a new one only when a different state object is passed
                // in. The button is disabled once the value is 0 or less.
                IconButton(
                    onClick = remember(revisionDelegate) { DecrementRevisionAction(revisionDelegate) },
                    enabled = revisionDelegate.intValue > 0
                ) {
                    DecrementIcon(revisionDelegate)
                }
                Text(revisionDelegate.intValue.toString())
                // The action is remembered the same way as the decrement one. The button stays
                // enabled while the value is at most 100, so 100 still enables it and 101 disables
                // it.
                IconButton(
                    onClick = remember(revisionDelegate) { IncrementRevisionAction(revisionDelegate) },
                    enabled = revisionDelegate.intValue <= 100
                ) {
                    DefaultKeyLambda(revisionDelegate)
                }
            }
        }
        // Actions only show while the edited count differs from the saved one
        AnimatedVisibility(
            visible = revisionDelegate.intValue >= 0 &&
                revisionDelegate.intValue != trackingDelegate.value.revisionCount,
            modifier = Modifier.align(Alignment.End)
        ) {
            // A negative edited value also hides the actions. With a saved count of 3, editing to
            // 4 shows them, and going back to 3 hides them again.
            RevisionActions(scope, fragment, revisionDelegate)
        }
        // The same resource color is used for the text and, at 12% alpha, for the background.
        val hintColor = colorResource(R.color.md_orange_600)
        // Clipping before the background keeps the tinted fill inside the 4 dp rounded corners.
        // Padding comes last, so the text sits inside the tinted area.
        Text(
            "The revision count helps you track how many times you have revised a chapter.",
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(hintColor.copy(alpha = 0.12f), RoundedCornerShape(4.dp))
                .padding(8.dp),
            color = hintColor,
            style = MaterialTheme.typography.caption
        )
    }
}
