/*
 * Composable lambda that passes the keyboard-arrow drawable to o3_2.b along with a value
 * StringResources.g0 derives from isShown, so the arrow's angle follows that shared Boolean state.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.animation.core.n0_2
import androidx.compose.material.o3_2
import androidx.compose.runtime.h_2
import com.tellefen.jeemainpreparation.app.R
import ie.StringResources

class ExpandIconContent(private val isShown: n0_2<Boolean>) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, i: Int) {
        // When the flag bits masked by 0b1011 equal 0b0010 and composer.x() is true, only
        // composer.e() runs and no arrow is passed on.
        if ((i and 0b1011) == 0b0010 && composer.x()) {
            composer.e()
        } else {
            // Arrow points up while the section is shown
            o3_2.b(
                q0.d_2.a(R.drawable.past_year_question_ic_baseline_keyboard_arrow_down_24, composer),
                null,
                StringResources.g0(if (isShown.a.value as Boolean) 180f else 0f),
                0L,
                composer,
                56,
                8
            )
        }
    }
}
