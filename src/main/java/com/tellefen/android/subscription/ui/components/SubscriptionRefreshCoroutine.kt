package com.tellefen.android.subscription.ui.components

import com.tellefen.android.core.services.subscription.SubscriptionClient

/**
 * Coroutine function to refresh the subscription status.
 */
internal suspend fun SubscriptionRefreshCoroutine() {
    // Same call and argument as SubscriptionRefreshObserverCoroutine.
    SubscriptionClient.checkForSubscription(true)
}
