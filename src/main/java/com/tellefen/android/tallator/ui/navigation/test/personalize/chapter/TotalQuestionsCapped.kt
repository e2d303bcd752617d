/*
 * Builds a fresh long state seeded from the current total question count.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import kotlin.math.min

/** Initial max-questions state: the total question count, capped at 200. */
internal class TotalQuestionsCapped(private val totalQuestions: State<Long>) : () -> MutableLongState {

    /**
     * The total is read once, when this is invoked, so 350 starts at 200 and 40 starts at 40.
     * Later changes to the total don't update this state.
     */
    override fun invoke(): MutableLongState = mutableLongStateOf(min(totalQuestions.value, 200L))

}
