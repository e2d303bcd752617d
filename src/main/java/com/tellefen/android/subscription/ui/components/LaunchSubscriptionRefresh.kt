package com.tellefen.android.subscription.ui.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback to launch the subscription refresh coroutine.
 *
 * @param scope The coroutine scope for launching the coroutine.
 */
internal class LaunchSubscriptionRefresh(private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        // Each invocation starts an independent coroutine, and cancelling scope cancels it.
        scope.launch { SubscriptionRefreshCoroutine() }
    }
}
