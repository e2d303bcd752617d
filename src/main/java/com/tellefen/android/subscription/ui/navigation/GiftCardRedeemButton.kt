/*
 * Draws the inside of a redeem button: a progress spinner, tinted with the current content color,
 * while either the verify or the apply gift card request is loading, and the label "Redeem"
 * otherwise.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import response.GiftCardVerification
import state.isLoading

class GiftCardRedeemButton(
    private val verifyGiftCard: State<UiState<GiftCardVerification, ServiceException>>,
    private val applyGiftCard: State<UiState<GiftCardVerification, ServiceException>>
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Reading both State values here makes the button recompose when either request changes,
        // and one loading request is enough to show the spinner.
        if (isLoading(verifyGiftCard.value) || isLoading(applyGiftCard.value)) {
            CircularProgressIndicator(color = LocalContentColor.current)
        } else {
            Text(text = "Redeem")
        }
    }
}
