/*
 * Shows the current time string in a full-width, rounded, tinted box inside an animated visibility
 * block. Tapping the box only sets the dialog flag to true, so any picker has to be opened by code
 * that observes that flag. The time and the background color are both read from state, so a change
 * to either recomposes the text.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class TimeInputContent(
    private val isDialog: MutableState<Boolean>,
    private val time: MutableState<String>,
    private val inputBackgroundColor: State<Color>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val text: String = time.value
        // The background draws the rounded shape, and the later clip bounds the click ripple to
        // the same 4dp corners. The padding applied after clickable places the 8dp inside the
        // tappable area.
        val border: Modifier =
            Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                .background(inputBackgroundColor.value, RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
        // Tapping the time opens the picker dialog
        val openDialog: () -> Unit = remember(isDialog) { { isDialog.value = true } }
        Text(
            text,
            border.clickable(onClick = openDialog).padding(8.dp)
        )
    }

}
