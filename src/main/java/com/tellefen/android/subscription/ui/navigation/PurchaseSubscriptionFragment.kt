/*
 * The subscription plans page. onCreate starts collecting products and a subscription check, and
 * watches the activity-scoped ViewModel for purchase requests, which it turns into Play billing
 * flows. The view draws SubscriptionPlansContent. Each plan card comes from showPlans, which reads
 * SubscriptionClient.subscriptionState to show a held pass's expiry or the plan's validity, and to
 * choose the button's label.
 */
package com.tellefen.android.subscription.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.subscription.ui.PurchaseSubscriptionViewModel
import kotlinx.coroutines.launch
import products.SubscriptionProduct

/** The plans page (`subscription-plans`, `studyapp://subscription/plans`): passes, extras and the FAQ. */
class PurchaseSubscriptionFragment : Fragment() {
    // Shared with the payment sheet, which asks it for Play purchases.
    val viewModel: PurchaseSubscriptionViewModel by activityViewModels()

    /**
     * Everything here is set up once per fragment instance, not per view, so a recreated view
     * doesn't add another observer or launch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Billing may never connect (no Play Store): the products load now, as the retry button loads them.
        LaunchSubscriptionCollector(this)()
        // Runs on the fragment's lifecycle scope, so the check is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch { SubscriptionClient.checkForSubscription(true) }
        // The observer is tied to the fragment's lifecycle, so requests are acted on only while
        // the fragment is started.
        viewModel.purchaseRequest.observe(this) { product ->
            val details = product?.playProduct ?: return@observe
            // Clearing the request before launching means that, when LiveData redelivers on
            // reactivation, the observer sees null and returns. The same purchase is not started
            // twice.
            viewModel.purchaseRequest.value = null
            // The billing flow needs the activity, so the launch runs after the fragment is
            // attached.
            lifecycleScope.launch { viewModel.launchBillingFlow(details, requireActivity()) }
        }
    }

    /**
     * Passes both the fragment and the ComposeView to the content builder.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent { MdcTheme { Surface { SubscriptionPlansContent(this@PurchaseSubscriptionFragment, this)() } } }
        }

    /**
     * showPlans is kept on the companion, so other screens can draw a plan card without an
     * instance of this fragment.
     */
    companion object {
        /** A plan's card: its name, price per its validity and Buy/Renew/Upgrade. */
        @Composable
        fun showPlans(list: List<SubscriptionProduct>, product: SubscriptionProduct, fm: FragmentManager, nav: NavController, badge: Boolean) {
            // The current value is asserted non-null and used as the starting state, so
            // subscriptionState must already hold a value before a card is first composed.
            val mSubs = SubscriptionClient.subscriptionState.observeAsState(SubscriptionClient.subscriptionState.value!!)
            // Remembered per product. The derived value recomputes only when the subscription
            // state it reads changes.
            val has = remember(product) { derivedStateOf(HasSubscriptionLambda(product, mSubs)) }
            Card(Modifier.fillMaxWidth()) {
                // The card shows, top to bottom, the plan name, price, expiry or validity, and the
                // action button.
                Column(Modifier.padding(12.dp)) {
                    Text(product.name ?: "")
                    // As PerMonthPriceText and SubscriptionValidityText (decompiled form, left out) show them.
                    Text(stringResource(R.string.subscription_ui_per_month_price, "${product.currency()?.code()} ${product.currency()?.amount()}"))
                    // If the user holds a pass with this product's id and an expiry, the card
                    // shows that expiry, formatted in US English with 12-hour time. Otherwise it
                    // shows the plan's validity in days.
                    Text(mSubs.value?.data?.passes?.firstOrNull { it.productId == product.productId }?.expiresAt?.let { stringResource(R.string.subscription_ui_expires_on, java.text.SimpleDateFormat("dd MMMM yyyy 'at' hh:mm a", java.util.Locale.US).format(java.util.Date(it))) }
                        ?: stringResource(R.string.subscription_ui_validity, product.validity.toString()))
                    // The action gets the subscription state, so it can decide between buying and
                    // logging in when clicked.
                    Button(onClick = PurchaseOrLoginAction(nav, product, fm, mSubs)) {
                        // The second derived value is true only when the plan is held and is not a
                        // pass. Together with has, it picks the button's label.
                        SubscriptionActionLabel(has, remember { derivedStateOf { has.value && !product.isPass() } })()
                    }
                }
            }
        }

        /**
         * Emits nothing.
         */
        @Composable
        fun PurchaseSubscriptionItem() = Unit
    }
}

/**
 * Lets Compose read a UiResource's stateFlow directly, with recomposition on every state change.
 */
@Composable
fun <T> UiResource<T>.collectAsState() = stateFlow.collectAsState()
