/*
 * Queries the billing client for subscription purchases. When the response is OK, it posts the
 * first purchase to purchase, or null if there is none. Any other response code posts nothing.
 */
package com.tellefen.android.subscription.ui

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

internal suspend fun PurchaseSubscriptionViewModel.loadSubscription(): Unit  {
    val queryParams = QueryPurchasesParams.newBuilder()
        .setProductType(BillingClient.ProductType.SUBS)
        .build()

    val purchasesResult = billingClient.queryPurchasesAsync(queryParams)

    if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        purchase.postValue(
            purchasesResult.purchasesList.firstOrNull()
        )

    }
}
