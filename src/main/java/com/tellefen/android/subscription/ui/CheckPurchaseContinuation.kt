/*
 * For each purchase, acknowledges it through the subscription service if it is not yet
 * acknowledged, then consumes it on the billing client. A ServiceException is printed in debug
 * builds and shown as a toast on the main thread, except for the invalid purchase state code. Such
 * an exception skips only the current purchase. After the loop, the subscription status is checked
 * again.
 */
package com.tellefen.android.subscription.ui

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.consumePurchase
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.services.subscription.SubscriptionClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ApiClient

internal suspend fun PurchaseSubscriptionViewModel.checkPurchase(purchases: kotlin.collections.List<Purchase>): Unit  {
    purchases.forEach { purchase ->
        try {
            if (!purchase.isAcknowledged) {
                SubscriptionClient.acknowledgeGooglePlay(
                    productIds = purchase.products.first(),
                    packageName = purchase.packageName,
                    purchaseToken = purchase.purchaseToken
                )
            }

            // Builder throws if the purchase token is missing
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            billingClient.consumePurchase(consumeParams)

        } catch (e: ServiceException) {
            if (ApiClient.isDebug) {
                e.printStackTrace()
            }
            // The invalid purchase state code is ignored silently, and every other code reaches
            // the user.
            when (e.code) {
                "subscription/invalid-purchase-state" -> {
                }
                else -> {
                    // The toast is posted from the main dispatcher because this function may run
                    // on a background coroutine.
                    withContext(Dispatchers.Main) {
                        e.showPurchaseError()
                    }
                }
            }
        }
    }

    // Runs after every purchase is handled, even when some of them raised a ServiceException.
    SubscriptionClient.checkForSubscription(true)
}
