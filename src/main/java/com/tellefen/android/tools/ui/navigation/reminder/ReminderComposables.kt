/*
 * Fixed composable lambdas used as slot content by the reminder form: labels for the title and
 * message fields, a caption showing the first-occurrence date, and an error card for an end date
 * earlier than the first occurrence. Each is a val on an object, so each lambda is created once
 * and can be passed around as a value.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import util.format
import java.util.Date

object ReminderComposables {

    val TitleSlot: @Composable () -> Unit = {
        Text(
            text = "Title"
        )
    }


    val MessageSlot: @Composable () -> Unit = {
        Text(
            text = "Message"
        )
    }




    /**
     * The AnimatedContentScope receiver and Date parameter match the content lambda of
     * AnimatedContent, so this can be passed straight to it. The receiver itself is unused.
     */
    val DateSlot: @Composable AnimatedContentScope.(Date) -> Unit = { date: Date ->
        Text(
            text = "First occurrence ${
                date.format()
            }",
            color = colorResource(R.color.md_green_500),
            style = MaterialTheme.typography.caption
        )
    }

    val ErrorTextSlot: @Composable () -> Unit = {
        Text(
            text = "Ends on date is before first occurrence! Please Select a date after first occurrence",
            modifier = Modifier
                .background(
                    colorResource(R.color.md_red_500)
                        .copy(alpha = 0.12f),
                    RectangleShape
                ).padding(16.dp),
            color = colorResource(R.color.md_red_500),
            style = MaterialTheme.typography.caption
        )
    }

    /**
     * The AnimatedVisibilityScope receiver matches the content lambda of AnimatedVisibility. The
     * card spans the full width and holds ErrorTextSlot.
     */
    val AnimatedVisibilitySlot: @Composable AnimatedVisibilityScope.() -> Unit = {
        Card(
            modifier = Modifier.fillMaxWidth(1f),
            content = ErrorTextSlot
        )
    }
}
