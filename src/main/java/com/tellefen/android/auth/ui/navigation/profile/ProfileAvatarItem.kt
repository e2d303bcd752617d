package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.w_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import images.AvatarImage
import resources.StringResources
import shapes.RoundedShapes
import user.UserProfile

/**
 * Lazy-list item for the user's avatar. A null profile or a null avatarUrl is still passed on to
 * AvatarImage.render.
 */
internal class ProfileAvatarItem(
    private val userState: State<UserProfile?>,
    private val fragment: UserProfileFragment
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        // Skips when the item's inputs are unchanged and the composer allows skipping. Otherwise
        // the avatar is clipped to a circle, and a tap opens the picture screen.
        if ((flags and 0b1010001) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Round, clickable avatar that opens the picture change screen
            AvatarImage.render(
                userState.value?.avatarUrl,
                w_2.c(
                    StringResources.clip(l2_2.m(Modifier, 85), RoundedShapes.circle),
                    OnChangePictureClick(fragment)
                ),
                null,
                null,
                null,
                null,
                null,
                0.0f,
                null,
                null,
                null,
                null,
                0,
                composer,
                0,
                0,
                16380
            )
        }
    }
}
