/*
 * Turns typed text into a time limit by dropping every non-digit character and capping the result
 * at 300.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState
import kotlin.math.min

class ParseTimeLimit(private val timeState: MutableState<Long>) : (String) -> Unit {

    override fun invoke(it: String) {
        val timeLimit = it.replace(Regex("[^\\d]"), "").toLongOrNull()
        // Example: "4a5" becomes 45, "999" becomes 300, and input with no digits, or digits too
        // large for a Long, becomes 0.
        timeState.value = min(timeLimit ?: 0L, 300L)
    }
}
