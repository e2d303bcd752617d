/*
 * Wraps the gift card verification status in a full-width Material surface, for use as the body of
 * an animated visibility block. The shared verification state passes straight through to
 * GiftCardStatusContent, which reads it on each recomposition.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import giftcard.GiftCardVerification

internal class AnimatedGiftCardContent(
    private val verifyGiftCard: State<UiState<GiftCardVerification, ServiceException>>,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            content = { GiftCardStatusContent(verifyGiftCard = verifyGiftCard)() }
        )
    }
}
