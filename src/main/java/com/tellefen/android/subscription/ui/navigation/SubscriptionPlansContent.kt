/*
 * Builds the subscription plans screen from the fragment's view model and the shared subscription
 * state. Once products have loaded, SubscriptionPlansList fills a lazy list from the split plan
 * lists, the purchase result, the notices and the remembered helper states. Until then the screen
 * shows a centered spinner, or an error message with a retry button if loading failed. Every input
 * is read from observable state, so the screen recomposes when any of them changes.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.design.compose.rememberNotices
import com.tellefen.jeemainpreparation.app.R
import common.loaded
import status.isError

class SubscriptionPlansContent(
    private val fragment: PurchaseSubscriptionFragment,
    private val thisApply: ComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read from the shared SubscriptionClient LiveData. The value is null until the LiveData
        // first emits.
        val subscriptionState by SubscriptionClient.subscriptionState.observeAsState()
        val mProducts by fragment.viewModel.products.collectAsState()
        // Products are split by type: "tellefen_pass" goes to subsPlans and "subscription" goes to
        // freePlans. A product of any other type is in neither list. Null data gives empty lists.
        val subsPlans = mProducts.data?.filter { it.type == "tellefen_pass" } ?: listOf()

        val freePlans = mProducts.data?.filter { it.type == "subscription" } ?: listOf()

        // The latest purchase result, which is null until the LiveData emits. It is passed to the
        // list unchanged.
        val mPurchase = fragment.viewModel.purchase.observeAsState().value
        // remember keeps the same derived state across recompositions, so the list receives one
        // lasting State object instead of a new value on every pass.
        val action = remember {
            derivedStateOf { PurchaseComposables.Action(fragment) }
        }

        val fm = remember {
            derivedStateOf { fragment.childFragmentManager }
        }

        val isSubsBadgeEnabled = remember {
            derivedStateOf { PurchaseComposables.isSubsBadgeEnabled }
        }

        // The list appears only when loaded is true. Otherwise the error-or-spinner column fills
        // the screen.
        if (mProducts.loaded) {
            // Notices are remembered for the single key subscription-plans-page, with level and
            // exam both passed as null.
            val notices = rememberNotices(*arrayOf("subscription-plans-page"), level = null, exam = null)
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = SubscriptionPlansList(
                    subscriptionState,
                    notices,
                    mPurchase,
                    subsPlans,
                    freePlans,
                    fragment,
                    thisApply,
                    action,
                    fm,
                    isSubsBadgeEnabled
                )
            )
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A failed load shows the error's message. If the error or its message is null,
                // the generic unknown-error text is shown instead.
                if (mProducts.status.isError()) {
                    val errorMessage = mProducts.error?.message
                    Text(
                        text = errorMessage ?: stringResource(R.string.http_unknown_error_description)
                    )
                    // Each tap creates a new LaunchSubscriptionCollector for the fragment and runs
                    // it immediately.
                    TextButton(
                        onClick = { com.tellefen.android.subscription.ui.navigation.LaunchSubscriptionCollector(fragment)() },
                        modifier = Modifier.padding(top = 8.dp)
                    ) {
                        Text(text = stringResource(R.string.subscriptions_error_retry))
                    }
                } else {
                    // A state that is neither loaded nor an error, such as one still loading,
                    // shows a spinner.
                    CircularProgressIndicator()
                }
            }
        }
    }
}
