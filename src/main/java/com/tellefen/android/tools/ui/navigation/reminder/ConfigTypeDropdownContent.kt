package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tellefen.android.core.extensions.pluralize

/**
 *  UI element that will display the list of config type.
 *
 * @param configType State variable that holds configuration type
 * @param every State variable that holds configuration value. How often the reminder should be issued
 */

@Composable
fun ColumnScope.ConfigTypeDropdownContent(
    configType: MutableState<Int>,
    every: MutableState<String>
){
    // Items map configType 0 to hours, 1 to days and 2 to weeks. Labels follow the typed "every"
    // value so the unit is pluralised to match. Blank or non-numeric input falls back to the form
    // for 1.
    DropdownMenuItem(onClick = { configType.value = 0 }) {
        Text(
            text = every.value.toIntOrNull()?.let { pluralize(it, "hour")}?: pluralize(1, "hour")
        )
    }
    DropdownMenuItem(onClick = { configType.value = 1 }) {
        Text(
            text = every.value.toIntOrNull()?.let { pluralize(it, "day")}?: pluralize(1, "day")
        )
    }
    DropdownMenuItem(onClick = { configType.value = 2 }) {
        Text(
            text = every.value.toIntOrNull()?.let { pluralize(it, "week")}?: pluralize(1, "week")
        )
    }
}
