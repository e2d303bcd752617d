package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import kotlin.math.min

/** Increases the max questions by 5, capped at [totalQuestions] and at 200. */
class IncreaseMaxQuestions(
    private val maxQuestions: MutableLongState,
    private val totalQuestions: State<Long>,
) : () -> Unit {

    override fun invoke() {
        // Example: with a total of 12, 10 becomes 12; with a total of 500, 198 becomes 200.
        maxQuestions.longValue =
            min(min(totalQuestions.value, 200L), maxQuestions.longValue + 5)
    }
}
