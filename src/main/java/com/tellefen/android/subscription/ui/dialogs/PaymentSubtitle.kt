package com.tellefen.android.subscription.ui.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import products.SubscriptionProduct

/** The plan a payment is for: its name and validity. */
@Composable
fun PaymentSubtitle(product: SubscriptionProduct?) {
    Text("${product?.name ?: ""} (${product?.validity} days)", style = MaterialTheme.typography.subtitle2)
}
