/*
 * Passes the current value of a shared expanded flag to w2_2.a_5.a. ToggleExpandedState flips the
 * same MutableState, and because the value is read while composing, a flip makes this block
 * recompose.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.material.w2_2

internal class ExpandIndicator(
    private val expanded: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if (((changed and 0xb) == 2) && composer.x()) {
            composer.e()
        } else {
            w2_2.a_5.a(expanded.value, null, composer, 0, 2)
        }
    }
}
