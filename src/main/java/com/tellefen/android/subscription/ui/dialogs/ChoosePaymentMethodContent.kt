/*
 * Renders a month-count picker whose value lives in the MutableIntState passed in, so the caller
 * and this UI share one count. Reading multiply.intValue here makes the UI redraw when the count
 * changes, and the buttons write the new value back to that same state. The minus and plus buttons
 * keep the count within 1..12 in two ways: their click handlers clamp the new value, and their
 * enabled flags turn them off at the ends.
 */
package com.tellefen.android.subscription.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import kotlin.math.max
import kotlin.math.min

/**
 * Month quantity selector: a label with the chosen number of months,
 * and minus / count / plus controls that edit [multiply].
 */
class ChoosePaymentMethodContent(
    private val multiply: MutableIntState,
) {

    /**
     * Called like a composable function. Each read of multiply.intValue below ties this scope to
     * that state, so any change to it redraws the label, the count and both enabled flags.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // weight(1f) gives the label column all the width the controls row leaves over,
                // which pushes the controls to the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        "Multiple months",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.body1
                    )
                    // Picks the plural from the count: 1 gives "1 month" and 3 gives "3 months".
                    Text(
                        "You will be purchasing for ${multiply.intValue} month${if (multiply.intValue > 1) "s" else ""}",
                        color = colorResource(R.color.md_green_500),
                        style = MaterialTheme.typography.caption
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // max keeps the count from going below 1, and the button turns off once the
                    // count reaches 1. For example, 2 becomes 1 and the minus button is then
                    // disabled.
                    IconButton(
                        onClick = { multiply.intValue = max(1, multiply.intValue - 1) },
                        enabled = multiply.intValue > 1,
                        content = {
                            Icon(
                                contentDescription = "Subtract from current month",
                                imageVector = Icons.Default.Remove
                            )
                        }
                    )
                    Text(multiply.intValue.toString())
                    // min caps the count at 12. The button is enabled only for counts 1..11, so
                    // from 11 one tap gives 12 and the plus button is then disabled.
                    IconButton(
                        onClick = { multiply.intValue = min(12, multiply.intValue + 1) },
                        enabled = multiply.intValue in 1..11,
                        content = {
                            Icon(
                                contentDescription = "Add to current month",
                                imageVector = Icons.Default.Add
                            )
                        }
                    )
                }
            }
        }
    }
}
