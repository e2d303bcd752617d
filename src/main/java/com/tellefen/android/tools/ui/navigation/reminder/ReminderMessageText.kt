/*
 * Shows a reminder's message text.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.tellefen.android.tools.reminder.Reminder

/**
 * Every Text parameter is passed explicitly. Soft wrapping is on, maxLines is Int.MAX_VALUE and
 * overflow is Clip, so a long message wraps over as many lines as it needs rather than being cut
 * to one line or ended with an ellipsis.
 */
fun ReminderMessageText(
    reminder: Reminder
): @Composable () -> Unit = {
    Text(
        modifier = Modifier,
        text = reminder.message,
        color = Color.Unspecified,
        fontSize = TextUnit.Unspecified,
        fontStyle = null,
        fontWeight = null,
        fontFamily = null,
        letterSpacing = TextUnit.Unspecified,
        textDecoration = null,
        textAlign = null,
        lineHeight = TextUnit.Unspecified,
        overflow = TextOverflow.Clip,
        softWrap = true,
        maxLines = Int.MAX_VALUE,
        minLines = 1,
        onTextLayout = {},
        style = MaterialTheme.typography.j
    )
}
