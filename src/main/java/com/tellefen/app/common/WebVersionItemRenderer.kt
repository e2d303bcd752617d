package com.tellefen.app.common

import androidx.compose.material.h0_2
import androidx.compose.runtime.Composer

class WebVersionItemRenderer(private val fragment: HomeFragment) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        // Skips recomposition only when the changed flags mark the arguments unchanged and the
        // composer permits skipping.
        if (((p3 as Number).toInt() and 0x51) != 0x10 || !composer.skipping) {
            h0_2.a(null, null, 0L, null, 0.0f, WebVersionContent(fragment), composer, 1572864, 63)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
