/*
 * Answers on each call whether the user already holds the given product by reading the current
 * subscription details from a Compose State; a null state value or null data counts as not
 * subscribed.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.runtime.State as p3_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import product.SubscriptionProduct
import subscription.SubscriptionDetails

internal class HasSubscriptionLambda(
    private val product: SubscriptionProduct,
    private val mSubs: p3_2<UiState<SubscriptionDetails, ServiceException>>
) : () -> Boolean {
    // Pass products need a pass entry, other products need at least one item.
    override fun invoke(): Boolean {
        return if (product.isPass()) {
            val data = mSubs.value?.data
            data?.pass() != null
        } else {
            // A null items list turns the comparison into null == true, which is false.
            mSubs.value?.data?.items()?.isNotEmpty() == true
        }
    }
}
