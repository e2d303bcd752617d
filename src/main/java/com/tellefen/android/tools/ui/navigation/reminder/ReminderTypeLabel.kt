/*
 * Shows a reminder's type name as a small tinted tag.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tellefen.android.tools.reminder.Reminder

/**
 * The fill is the surrounding content colour at 12 percent opacity, so it follows whatever colour
 * the parent provides. Padding comes after background in the chain, so the rounded tinted box also
 * covers the 8 by 4 dp inset around the text.
 */
fun ReminderTypeLabel(
    reminder: Reminder
): @Composable () -> Unit = {
    Text(
        text = reminder.type.name,
        fontWeight = FontWeight.L,
        style = MaterialTheme.typography.l,
        modifier = Modifier
            .background(
                color = LocalContentColor.current.copy(alpha = 0.12f),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp)
    )
}
