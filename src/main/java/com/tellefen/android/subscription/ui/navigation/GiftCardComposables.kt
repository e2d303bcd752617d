/*
 * Groups fixed-text composable labels for the gift card form as singleton function objects, so
 * callers can pass them wherever a no-argument composable lambda is expected.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object GiftCardComposables {
    object GiftCardCodeLabel : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Text(text = "Gift Card Code")
        }
    }

    object GiftCardPinLabel : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Text(text = "Gift Card Pin")
        }
    }

    object GiftCardRulesText : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Text(text = "1. Once a gift card redeemed it can't be undone or reversed")
            // The trailing newline adds a blank line below the second rule.
            Text(text = "2. Redeemed gift card cannot be transferred to another account\n")
        }
    }
}
