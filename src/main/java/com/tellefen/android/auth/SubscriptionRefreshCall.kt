/*
 * Asks SubscriptionClient to check for a subscription, passing true as its argument.
 */
package com.tellefen.android.auth

import com.tellefen.android.core.services.subscription.SubscriptionClient

suspend fun subscriptionRefreshCall() {
         SubscriptionClient.checkForSubscription(true)
}
