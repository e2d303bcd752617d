package com.tellefen.android.subscription.ui.components

import com.tellefen.android.core.services.subscription.SubscriptionClient

/**
 * Coroutine function to refresh the subscription status when lifecycle events change.
 */
internal suspend fun SubscriptionRefreshObserverCoroutine() {
    // Same call and argument as SubscriptionRefreshCoroutine.
    SubscriptionClient.checkForSubscription(true)
}
