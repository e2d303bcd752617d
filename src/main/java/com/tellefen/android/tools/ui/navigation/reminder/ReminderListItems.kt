/*
 * Renders one reminder as a clickable card in a lazy list, using the index to pick the reminder.
 * Clicking the card runs ReminderClickAction with the fragment and that reminder. The card shows a
 * bold title next to a status label, green for ACTIVE and red for any other status, followed by
 * dimmed details. ACTIVE reminders also get a next-occurrence line, and an end line appears
 * whenever the repeat has an end date. Both dates use the same US-locale pattern.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tellefen.android.tools.reminder.Reminder
import com.tellefen.jeemainpreparation.app.R
import java.text.SimpleDateFormat
import java.util.Locale

class ReminderListItems(`$items`: List<Reminder>, `$this_createOrUpdateWidget`: RemindersFragment) {
    private val items: List<Reminder> = `$items`
    private val fragment: RemindersFragment = `$this_createOrUpdateWidget`

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until items.size, otherwise the lookup throws
        // IndexOutOfBoundsException.
        val reminder = items[index]
        Card(
            onClick = ReminderClickAction(fragment, reminder),
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val title: String = reminder.title
                    // weight(1f) gives the title only the row width left after the unweighted
                    // status label is measured, so a long title cannot push the label out of the
                    // row.
                    Text(
                        title,
                        Modifier.weight(1f),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.body1
                    )
                    // Every status other than ACTIVE falls into the red branch.
                    val res =
                        if (reminder.status == Reminder.ReminderStatus.ACTIVE) R.color.md_green_500 else R.color.md_red_500
                    // The label gets its color from LocalContentColor rather than as a parameter,
                    // so the green or red applies to it.
                    CompositionLocalProvider(LocalContentColor provides colorResource(res)) {
                        ReminderStatusLabel(reminder)
                    }
                }
                // Medium content alpha lowers the emphasis of the details relative to the title.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    ReminderDetails(reminder)
                }
                if (reminder.status == Reminder.ReminderStatus.ACTIVE) {
                    // The next-occurrence text is reminder.startDate formatted as it is stored.
                    // The pattern gives an abbreviated weekday, a two-digit day, a short month and
                    // a four-digit year, then a 12-hour time with AM or PM. Locale.US keeps
                    // English names on any device locale.
                    val nextOccurrence =
                        SimpleDateFormat(
                            "E, dd MMM yyyy 'at' hh:mm a",
                            Locale.US
                        ).format(
                            reminder.startDate
                        )
                    Text(
                        "Next Occurrence $nextOccurrence",
                        color = colorResource(R.color.md_green_500),
                        style = MaterialTheme.typography.caption
                    )
                }
                // The end line is shown for any status, not only ACTIVE, and uses the same green
                // color and date pattern.
                if (reminder.repeat.endsOn != null) {
                    val endDt = SimpleDateFormat(
                        "E, dd MMM yyyy 'at' hh:mm a",
                        Locale.US
                    ).format(
                        reminder.repeat.endsOn!!
                    )
                    Text(
                        "End $endDt",
                        color = colorResource(R.color.md_green_500),
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}
