/*
 * Draws at most one trailing action, chosen by what pagerState.i() returns. For 0, it draws a
 * k3_2.b button with a ToggleOnClick handler and MenuButtonContent. For 2, it draws a k3_2.a entry
 * with the schedule title and icon and EmptyAction. Each action gets a float from e_2.b, with
 * target 1f when its own case holds and 0f otherwise. That float is passed through i_2.e. The
 * expanded holder is created from FalseStateFactory, and the same object goes to both the click
 * handler and the menu content.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.pager.l0_2
import androidx.compose.material.k3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2

class PagerTabContent(
    private val pagerState: l0_2,
    private val fragment: QuizHomeFragment
) : Function2<h_2, Int, Unit> {

    override operator fun invoke(composer: h_2, scopeLayout: Int) {
        if ((scopeLayout and 0xb) == 0x2 && composer.x()) {
            composer.e()
        } else {
            // Computed on every pass, even when the menu is not drawn. For example, an i() of 2
            // gives a target of 0f here and 1f for alphaTwo.
            val alpha = androidx.compose.animation.core.e_2.b(
                if (pagerState.i() == 0) 1f else 0f,
                null,
                null,
                composer,
                0,
                0x1e
            )
            // The key array is empty, so the key never changes. The first value comes from
            // FalseStateFactory, and the cast expects a u1_2<Boolean>.
            val expanded = tf.c_2.r(arrayOf<Any>(), null, FalseStateFactory.Instance, composer, 6) as u1_2<Boolean>

            composer.f(346376296)
            if (pagerState.i() == 0) {
                composer.f(10453046)
                val invalid = composer.E(expanded)
                // The value from composer.g() is reused unless composer.E(expanded) is true or
                // that value equals h_2.a_2.a. In either of those cases, a new ToggleOnClick over
                // expanded replaces it and is passed to composer.v.
                var it = composer.g()
                if (invalid || it == h_2.a_2.a) {
                    it = ToggleOnClick(expanded)
                    composer.v(it)
                }
                composer.B()
                k3_2.b(
                    it as Function0<Unit>,
                    androidx.compose.ui.draw.i_2.e((alpha.value as Number).toFloat()),
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    androidx.compose.runtime.internal.b_2.b(composer, -973094773, MenuButtonContent(fragment, expanded)),
                    composer,
                    0xc00000,
                    0x7c
                )
            }
            composer.B()


            // For any one value of pagerState.i(), the two cases exclude each other: 0 gives the
            // menu target 1f, and 2 gives this target 1f.
            val alphaTwo = androidx.compose.animation.core.e_2.b(
                if (pagerState.i() == 2) 1f else 0f,
                null,
                null,
                composer,
                0,
                0x1e
            )
            if (pagerState.i() == 2) {
                k3_2.a(
                    QuizScreenComposables.ScheduleTitle,
                    EmptyAction.Instance,
                    androidx.compose.ui.draw.i_2.e((alphaTwo.value as Number).toFloat()),
                    QuizScreenComposables.ScheduleIcon,
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    composer,
                    0xc36,
                    0x1f0
                )
            }
        }
    }

}
