/*
 * Renders a "Mark as Completed" text that sets the shared progress state to 100.0 when clicked.
 * Its text style is read from the composition local j8_2.b. The modifier first adds 8 of padding
 * to Modifier. It then passes that with 1.5, a color read from y0_2.a_5 and u.i_2.a(8f) to
 * androidx.compose.foundation.i_2.c, and wraps the result with ie.b_2.r.
 */
package com.tellefen.android.tools.ui

import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.y0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.text.a0_2
import androidx.compose.ui.text.font.z_2

internal class MarkCompletedButton(
    private val progress: MutableState<Double>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val textStyle: a0_2 = (composer.consume(j8_2.b) as i8_2).l
            val fontWeight = z_2.K
            val padding = 8f
            val buttonModifier = ie.b_2.r(
                androidx.compose.foundation.i_2.c(
                    y1_2.j(Modifier, padding, 0.0f, 0.0f, 0.0f, 14),
                    1.5f,
                    (composer.consume(y0_2.a_5) as w_2).a,
                    u.i_2.a(padding)
                ),
                u.i_2.a(padding)
            )
            // The click lambda is kept in the composer's remembered slot. It is rebuilt only when
            // progress is a different object or nothing is stored yet, so recompositions with the
            // same state reuse one lambda.
            composer.startReplaceableGroup(1886749954)
            val progressChanged = composer.changed(progress)
            var remembered = composer.rememberedValue()
            if (progressChanged || remembered == Composer.Empty) {
                // The lambda writes through the MutableState it captured. A new progress object
                // must replace it, or clicks would update the old state.
                remembered = { progress.value = 100.0 }
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            composer.endReplaceableGroup()
            // The click handler is attached to buttonModifier before y1_2.g adds 8f and 4f around
            // it.
            h8_2.b(
                "Mark as Completed",
                y1_2.g(androidx.compose.foundation.w_2.c(buttonModifier, onClick), padding, 4f),
                0L,
                0L,
                null,
                fontWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                196614,
                0,
                65500
            )
        }
    }
}
