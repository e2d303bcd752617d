/*
 * Turns the text typed into a duration field into a minute count held in a shared long state.
 * Empty text resets the count to zero.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableLongState
import kotlin.jvm.internal.Lambda
import kotlin.math.min

class DurationInputHandler(val currentTime: MutableLongState) :
    Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(p1: String) {
        val text = p1
        if (text.length == 0) {
            currentTime.longValue = 0L
        } else {
            // toLongOrNull gives null for text that is not a whole number, such as "12a", and then
            // the stored value stays as it was.
            val time = text.toLongOrNull()
            // A negative number is ignored the same way.
            if (time != null && time < 0L) return
            if (time != null) {
                // Capped at 1440 minutes (24 hours)
                currentTime.longValue = min(1440L, time)
            }
        }
    }
}
