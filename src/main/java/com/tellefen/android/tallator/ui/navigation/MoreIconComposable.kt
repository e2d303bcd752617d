package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.Composer
import icons.AppIcons

object MoreIconComposable : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The body is skipped when the flag bits masked with 11 equal 2 and composer.x() holds.
        if ((flags and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // "More" is the only text passed for the icon. Its colour is the d() value at 0.8f.
            androidx.compose.material.o3_2.a(
                AppIcons.more(),
                "More",
                null,
                androidx.compose.ui.graphics.w_2.c(
                    composer.J(androidx.compose.material.s0_2.a_5).d(),
                    0.8f
                ),
                composer,
                48,
                4
            )
        }
    }
}
