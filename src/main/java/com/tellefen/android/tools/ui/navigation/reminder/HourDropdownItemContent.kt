/*
 * Shows the every value as an hour count in a dropdown row.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tellefen.android.core.extensions.withUnit

class HourDropdownItemContent(private val every: MutableState<String>) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Falls back to 1 when the text is not an integer, for example while the field is empty.
        Text(
            (every.value.toIntOrNull() ?: 1).withUnit("hour")
        )
    }
}
