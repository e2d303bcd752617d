/*
 * Renders a single centered button as a lazy list item. Its click runs the login-or-restore logic
 * against the fragment and compose view, and its label comes from the shared ButtonContent
 * composable.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

internal class SubscriptionItemContent(
    private val fragment: PurchaseSubscriptionFragment,
    private val composeView: ComposeView
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Button(
                onClick = LoginOrPurchaseClick(fragment, composeView),
                content = ButtonContent
            )
        }
    }
}
