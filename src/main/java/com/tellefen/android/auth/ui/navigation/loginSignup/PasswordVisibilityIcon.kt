package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.material.o3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import com.tellefen.jeemainpreparation.app.R
import q0.d_2

class PasswordVisibilityIcon(private val passwordVisible: u1_2<Boolean>, private val description: String): Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // Drawing is skipped only when the masked changed bits equal 2 and composer.x() holds.
        // Otherwise the icon is drawn again.
        if ((changed and 0x0b) != 2 || !composer.x()) {
            // While the password is shown, the "visibility off" icon appears, and the reverse
            // while it is hidden.
            d_2.a(if (passwordVisible.getValue()) R.drawable.ic_baseline_visibility_off_24 else R.drawable.ic_baseline_visibility_24, composer).also {
                o3_2.b(it, description, null, 0L, composer, 8, 12)
            }
        } else {
            composer.e()
        }
    }
}
