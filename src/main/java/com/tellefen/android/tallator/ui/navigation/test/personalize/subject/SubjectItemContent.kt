/*
 * Builds the lazy-list item that holds a switch bound to the view model's includeOutOfSyllabus
 * flow. The flow is collected as Compose state, so the switch redraws whenever the flow emits.
 * Toggles are passed to SelectAllStateSetter.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Content of the list item that toggles out-of-syllabus questions. */
internal fun SubjectItemContent(viewModel: MultipleSubjectsFragment.ViewModel):
        @Composable LazyItemScope.() -> Unit = {
    val selectAllChecked by viewModel.includeOutOfSyllabus.collectAsState()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checked value comes only from the collected flow, so the switch moves when the view
        // model updates it, not on the tap itself.
        Switch(
            checked = selectAllChecked,
            onCheckedChange = SelectAllStateSetter(viewModel)
        )
        // The label is literal text, not a string resource.
        Text("Include out of syllabus questions")
    }
}
