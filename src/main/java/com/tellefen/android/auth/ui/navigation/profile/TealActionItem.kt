package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.l2_2

class TealActionItem(private val fragment: UserProfileFragment) :
    (androidx.compose.foundation.lazy.d_2, androidx.compose.runtime.h_2, Int) -> Unit {

    override fun invoke(itemScope: androidx.compose.foundation.lazy.d_2, composer: androidx.compose.runtime.h_2, changed: Int) {
        // When changed masked with 0x51 equals 16 and composer.x() is true, composer.e() runs and
        // nothing else in the body is called.
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
            return
        }
        val contentColor = androidx.compose.ui.graphics.w_2.c
        // The md_teal_500 color resource is paired with contentColor for this button.
        val buttonColors = androidx.compose.material.c0_2.a(
            q0.b_2.a(com.tellefen.jeemainpreparation.app.R.color.md_teal_500, composer), contentColor, composer, 48, 12
        )
        val shape: u.h_2 = u.i_2.a
        val modifier = l2_2.e(androidx.compose.ui.f_2.a_2.c, 1.0f)
        // A click runs ProfileObserverAction bound to the same fragment.
        androidx.compose.material.e0_2.a(
            ProfileObserverAction(fragment), modifier, false, null, null, shape, null, buttonColors, null,
            ChangeActionComposables.changePasswordButtonLambda, composer, 805306416, 348
        )
    }
}
