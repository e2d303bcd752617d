/*
 * Lowers a shared max-questions state by five on each call without going below zero, so 12 becomes
 * 7 and 3 becomes 0.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.MutableLongState
import kotlin.math.max

/** Decreases the max questions by 5, floored at 0. */
internal class DecreaseMaxQuestions(private val maxQuestions: MutableLongState) : () -> Unit {

    override fun invoke() {
        maxQuestions.longValue =
            max(0L, maxQuestions.longValue - 5)
    }

}
