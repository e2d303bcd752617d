/*
 * Renders the stored reminders as a vertically scrolling list that recomposes whenever the
 * observed reminder query emits. The Flow from the reminder DAO is collected into Compose state,
 * and each emitted list supplies the item count, keys, content types and per-item content for the
 * LazyColumn.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tools.ReminderApiClient
import com.tellefen.android.tools.reminder.RemindingManager

class RemindersContent(private val fragment: RemindersFragment) {
    @Composable
    operator fun invoke() {
        // The state starts as an empty list, so the column shows nothing until the first emission.
        val reminders = ReminderApiClient.run {
            RemindingManager.Database.getDatabase().reminderDao().observeReminders()
        }.collectAsState(initial = emptyList())
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The count and both lookups come from the current list, and the item block passes
            // each index with that list and the fragment to ReminderListItems.
            items(
                reminders.value.size,
                KeyedItemLookup(reminders.value),
                ContentTypeLookup(reminders.value)
            ) { ReminderListItems(reminders.value, fragment)(this, it) }
        }
    }
}
