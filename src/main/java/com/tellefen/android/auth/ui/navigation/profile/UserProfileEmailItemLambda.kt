package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.p3_2
import kotlin.jvm.internal.Lambda
import model.UserProfile

class UserProfileEmailItemLambda(
    private val userDelegate: p3_2<UserProfile?>,
    private val fragment: UserProfileFragment,
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The item is skipped only when the caller reports its inputs unchanged and skipping is
        // allowed, so the profile row is not rebuilt needlessly.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val label = ie.b_2.k0(com.tellefen.jeemainpreparation.app.R.string.auth_email, composer)
            // With no loaded user or no email, an empty string is shown instead of null.
            val emailValue = userDelegate.value?.email ?: ""
            fragment.ProfileField(
                label,
                emailValue,
                androidx.compose.runtime.internal.b_2.b(composer, -955403077, ProfileEmailLabelComposable(userDelegate)),
                androidx.compose.runtime.internal.b_2.b(composer, 405067162, ChangeEmailButtonComposable(userDelegate, fragment)),
                null,
                composer,
                265600,
                16,
            )
        }
    }
}
