/*
 * Renders the create-or-update screen for one reminder. It reads the "id" argument from the
 * fragment and observes that reminder from the database. The current value goes to the fragment's
 * widget, and navigating up is the completion callback.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tools.reminder.RemindingManager

/**
 * A missing id argument becomes an empty string. The widget receives null until the observed flow
 * first emits.
 */
fun CreateOrUpdateContent(fragment: CreateOrUpdateFragment): @Composable () -> Unit = {
    val daoInstance = RemindingManager.Database.getDatabase().reminderDao()
    val id = fragment.arguments?.getString("id").orEmpty()
    val reminder = daoInstance.observeReminderById(id).collectAsState(initial = null)
    fragment.CreateOrUpdateWidget(
        modifier = Modifier
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(8.dp),
        reminder = reminder.value,
        onCreated = remember(fragment) { NavigateUpAction(fragment) }
    )
}
