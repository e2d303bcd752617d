/*
 * Shows when a gift card was consumed, or when it expires if it has not been consumed, as a
 * formatted date.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dates.formatDate
import java.util.Date
import model.GiftCardProduct

class GiftCardExpiryLabel(private val giftCard: GiftCardProduct) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any consumedAt above zero counts as consumed; zero or a negative value falls back to the
        // expiry date. The keyless remember keeps the first formatted string for this slot.
        if (giftCard.consumedAt > 0) {
            Text(text = "Consumed on " + remember { Date(giftCard.consumedAt).formatDate() })
        } else {
            Text(text = "Expires on " + remember { Date(giftCard.expiresAt).formatDate() })
        }
    }
}
