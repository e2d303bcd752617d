package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.android.core.extensions.pluralize
import com.tellefen.android.tools.reminder.Reminder

/** A card's tap opens the reminder's update screen. */
internal typealias ReminderClickAction = NavigateToUpdateAction

internal typealias UpdateReminderNavOptions = ReminderNavOptions

/** A reminder's list key is its id. */
internal object ReminderKeySelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as Reminder).id
}

/** The status's name, in the colour the card provides. */
@Composable
internal fun ReminderStatusLabel(reminder: Reminder) {
    Text(reminder.status.name, style = MaterialTheme.typography.caption)
}

/** The text, then how the reminder repeats. */
@Composable
internal fun ReminderDetails(reminder: Reminder) {
    Text(reminder.text, style = MaterialTheme.typography.body2)
    val repeat = reminder.repeat
    val every = repeat.daily?.every ?: repeat.weekly?.every ?: 1
    val unit = if (repeat.hourly != null) "hour" else if (repeat.daily != null) "day" else "week"
    Text("Every $every ${every.pluralize(unit)}" + (repeat.daily?.time ?: repeat.weekly?.time)?.let { " at $it" }.orEmpty(),
        style = MaterialTheme.typography.caption)
}
