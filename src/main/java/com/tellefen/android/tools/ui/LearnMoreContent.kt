/*
 * Shows a 24 by 24 vector icon named "Filled.Info" with the description "Learn More", tinted with
 * the stage's color through o3_2.a. The vector is built on the first call and kept in the static
 * field v.l_2.a. Every later call, from any instance, reuses that same image.
 */
package com.tellefen.android.tools.ui

import androidx.compose.material.o3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.b1_2
import androidx.compose.ui.graphics.w_2
import model.Stage

internal class LearnMoreContent(
    private val stage: Stage
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Builds the filled info icon on first use and caches it
            var icon = v.l_2.a
            if (icon == null) {
                // The builder receives the name "Filled.Info", followed by 24.0f for the first
                // four size arguments.
                val builder = androidx.compose.ui.graphics.vector.d_2.a_2(
                    "Filled.Info",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                    0L,
                    0,
                    false,
                    224
                )
                val fill = b1_2(w_2.b)
                val path = androidx.compose.ui.graphics.vector.e_2()
                // The coordinates below lie in the 24-unit space set above. The calls form three
                // runs, and each run ends with path.b().
                path.i(12.0f, 2.0f)
                path.c(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.k(4.48f, 10.0f, 10.0f, 10.0f)
                path.k(10.0f, -4.48f, 10.0f, -10.0f)
                path.j(17.52f, 2.0f, 12.0f, 2.0f)
                path.b()
                path.i(13.0f, 17.0f)
                path.f(-2.0f)
                path.m(-6.0f)
                path.f(2.0f)
                path.m(6.0f)
                path.b()
                path.i(13.0f, 9.0f)
                path.f(-2.0f)
                path.g(11.0f, 7.0f)
                path.f(2.0f)
                path.m(2.0f)
                path.b()
                androidx.compose.ui.graphics.vector.d_2.a_2.a(builder, path.a, fill)
                // The icon is kept in a local variable as well as in the static field, so this
                // call draws it without reading the field again.
                icon = builder.b()
                v.l_2.a = icon
            }
            // stage.color is read on every call, so the single cached icon still takes each
            // stage's own color.
            o3_2.a(icon, "Learn More", null, stage.color, composer, 48, 4)
        }
    }
}
