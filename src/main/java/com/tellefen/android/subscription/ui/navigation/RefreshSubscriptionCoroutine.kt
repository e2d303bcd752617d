/*
 * Calls SubscriptionClient.checkForSubscription(false) once. Being suspend, it must be called from
 * a coroutine.
 */
package com.tellefen.android.subscription.ui.navigation

import com.tellefen.android.core.services.subscription.SubscriptionClient

internal suspend fun refreshSubscriptionCoroutine() {
    SubscriptionClient.checkForSubscription(false)
}
