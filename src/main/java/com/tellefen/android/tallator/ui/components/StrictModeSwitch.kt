/*
 * Draws a full-width card with a strict-mode title, the airplane-mode warning and a switch in one
 * row. The switch holds no state of its own. It shows enabled and reports each toggle through
 * onChange, so the caller must store the new value and pass it back before the switch moves.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.ThemedContent

@Composable
fun StrictModeSwitch(enabled: Boolean, onChange: (Boolean) -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        // spacedBy(8.dp) puts 8 dp between the text column and the switch, inside the 16 dp
        // padding on every side.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title and airplane mode warning take the remaining width next to the switch
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(text = "Strict Mode")
                // The warning lambda is handed to ThemedContent as content instead of being
                // invoked here.
                ThemedContent(airplaneModeWarning)
            }
            Switch(checked = enabled, onCheckedChange = onChange)
        }
    }
}
