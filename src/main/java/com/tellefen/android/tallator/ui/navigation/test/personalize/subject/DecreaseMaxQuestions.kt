/*
 * Passes b() minus 5 to i, floored at zero, so a current value of 3 yields 0 rather than -2.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.runtime.t1_2

class DecreaseMaxQuestions(
    private val maxQuestions: t1_2
) : Function0<Unit> {
    override fun invoke() {
        val state = this.maxQuestions
        state.i(Math.max(0L, state.b() - 5))
    }
}
