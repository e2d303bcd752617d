package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.RemoteImage
import user.UserProfile

/**
 * Lazy-list item for the user's avatar. A null profile or a null avatarUrl is still shown as an
 * empty circle.
 */
internal class ProfileAvatarItem(
    private val userState: State<UserProfile?>,
    private val fragment: UserProfileFragment
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // An 85 dp circle; a tap opens the picture screen.
        RemoteImage(
            userState.value?.avatarUrl ?: "",
            Modifier.size(85.dp).clip(CircleShape).clickable(onClick = OnChangePictureClick(fragment))
        )
    }
}
