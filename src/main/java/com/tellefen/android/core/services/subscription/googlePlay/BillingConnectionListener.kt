/*
 * Turns the billing client's setup callbacks into a single resume of a suspended coroutine. The
 * shared flag makes sure only the first callback resumes it, because resuming a continuation twice
 * throws, and a disconnect after setup can still arrive.
 */
package com.tellefen.android.core.services.subscription.googlePlay

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class BillingConnectionListener(
    private val completed: Ref.BooleanRef,
    private val continuation: Continuation<Unit>
) : BillingClientStateListener {

    /**
     * The BillingResult is not inspected, so any finished setup counts as connected.
     */
    override fun onBillingSetupFinished(p0: BillingResult) {
        if (!completed.element) {
            completed.element = true
            continuation.resumeWith(Result.success(Unit))
        }
    }

    override fun onBillingServiceDisconnected() {
        if (!completed.element) {
            completed.element = true
            continuation.resumeWith(
                Result.failure(
                    IllegalStateException("Failed to establish connection with billing client")
                )
            )
        }
    }
}
