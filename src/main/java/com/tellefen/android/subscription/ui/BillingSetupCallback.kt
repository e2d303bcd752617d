/*
 * Relays billing-client connection events to a PurchaseSubscriptionViewModel: a successful setup
 * marks it ready and starts its purchase query, and a disconnect clears the flag.
 */
package com.tellefen.android.subscription.ui

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BillingSetupCallback(
    val viewModel: PurchaseSubscriptionViewModel,
    val setupBlock: suspend () -> Unit
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any other response code leaves the flag unchanged and never runs setupBlock.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            viewModel.billingReady = true
            viewModel.viewModelScope.launch {
                viewModel.queryPurchases()
            }
            // Blocks the callback's thread until setupBlock returns, while the query launched
            // above runs separately in the model's scope.
            runBlocking {
                setupBlock()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        viewModel.billingReady = false
    }
}
