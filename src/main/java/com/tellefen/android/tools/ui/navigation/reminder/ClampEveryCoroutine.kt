package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.math.max
import kotlin.math.min

// Keeps the entered interval between 1 and the maximum allowed for the selected unit
fun clampEvery(
    every: MutableState<String>,
    configMaxValue: State<Map<Int, Int>>,
    configType: MutableState<Int>
) {
    // Numeric text is clamped into 1..max for the current configType. With a max of 24, "0"
    // becomes "1" and "30" becomes "24". Empty or non-numeric text is left unchanged. The !!
    // throws if the map has no entry for configType.
    every.value = every.value.toIntOrNull()?.let {
        min(max(1, it), configMaxValue.value[configType.value]!!)
    }?.toString() ?: every.value
}
