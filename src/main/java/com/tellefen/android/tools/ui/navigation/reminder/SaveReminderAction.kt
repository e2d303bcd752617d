/*
 * Builds a reminder from the edit screen's form states and schedules it. The repeat config gets
 * the chosen first occurrence and a computed end date. Then either the existing reminder is copied
 * with the new title, text and config, or a new active reminder is created with a random id. The
 * result goes to CreateReminderCoroutine on the owner's lifecycle scope, with onCreated as its
 * update callback.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tellefen.android.tools.reminder.Reminder
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID

class SaveReminderAction(
    private val lifecycleOwner: LifecycleOwner,
    private val reminder: Reminder?,
    private val titleField: MutableState<String>,
    private val textField: MutableState<String>,
    private val onCreated: () -> Unit,
    private val repeatConfigState: MutableState<Reminder.RepeatConfig>,
    private val firstOccurState: State<Date>,
    private val maxOccurrenceState: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // occurAt is overwritten first so the end-date stepping starts from the chosen first
        // occurrence.
        val tempRepeatConfig = repeatConfigState.value.copy(occurAt = firstOccurState.value)
        val maxOccurrence = maxOccurrenceState.value

        // The end date is either the last occurrence reaching endAt, or the one after maxOccurrence steps
        val tempEndAt: Date? = if (tempRepeatConfig.endAt != null) {
            var tempDate = tempRepeatConfig.occurAt
            // Steps until reaching or passing endAt, so the end date lands on an occurrence; if
            // occurAt is already at or after endAt it stays unchanged.
            tempRepeatConfig.endAt?.let { endAt ->
                while (tempDate.time < endAt.time) {
                    tempDate = Reminder.OccurrenceCalculator.getNextOccurrence(tempDate, tempRepeatConfig)
                }
                tempDate
            }
        } else if (maxOccurrence > 0) {
            var tempDate = tempRepeatConfig.occurAt
            // Takes maxOccurrence minus one steps: 3 gives two steps, landing on the third
            // occurrence, while 1 keeps occurAt.
            for (i in 1..<maxOccurrence) {
                tempDate = Reminder.OccurrenceCalculator.getNextOccurrence(tempDate, tempRepeatConfig)
            }
            tempDate
        } else {
            null
        }

        val newRepeatConfig = repeatConfigState.value
            .copy(occurAt = firstOccurState.value, endAt = tempEndAt)

        val reminderToSchedule: Reminder = reminder?.copy(
            title = titleField.value,
            text = textField.value,
            repeatConfig = newRepeatConfig
        ) ?: run {
            val title = titleField.value
            val text = textField.value
            // The check applies only to new reminders; edited ones are copied without it.
            if (newRepeatConfig.weekConfig == null && newRepeatConfig.hourConfig == null && newRepeatConfig.dayConfig == null) {
                throw IllegalStateException("Reminder repeat config can't have week, hour, day config be empty at the same time")
            }
            val occurAt = newRepeatConfig.occurAt
            Reminder(
                UUID.randomUUID().toString(),
                title,
                text,
                newRepeatConfig,
                Reminder.Status.ACTIVE,
                occurAt,
                Date(),
                Date(),
            )
        }

        lifecycleOwner.lifecycleScope.launch(
            block = CreateReminderCoroutine(
                onUpdate = onCreated,
                isEdited = reminder != null,
                reminder = reminderToSchedule
            ),
        )
    }
}
