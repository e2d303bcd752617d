package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.MutableState
import kotlin.math.max
import kotlin.math.min

/**
 * Turns the time field's text into whole minutes in totalTime; input with no digits gives 0.
 */
class TotalTimeInputHandler(private val totalTime: MutableState<Long>) : (String) -> Unit {
    override fun invoke(value: String) {
        // Keep only digits, clamped to 0..900 minutes
        val digits = Regex("[^0-9]").replace(value, "")
        totalTime.value = if (digits.length != 0) {
            // Parsing through Double avoids an overflow failure on very long digit strings: twenty
            // nines become Long.MAX_VALUE and then 900, and "12a5" gives 125.
            min(900L, max(0L, digits.toDouble().toLong()))
        } else {
            0L
        }
    }
}
