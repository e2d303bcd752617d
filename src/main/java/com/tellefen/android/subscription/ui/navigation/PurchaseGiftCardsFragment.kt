/*
 * The gift-card hub has two tabs: plans to buy gift cards of, and the cards the user already
 * holds. Its ViewModel starts loading the products and the held cards as soon as it is created,
 * and each tab collects one resource's state. A plan card's Buy starts the purchase through
 * GiftCardPurchaseClickAction. A held card shows its status, expiry, code and PIN, and while
 * unused offers Redeem, which navigates, and Share.
 */
package com.tellefen.android.subscription.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.design.compose.NoticeContainer
import com.tellefen.jeemainpreparation.app.R
import model.GiftCardProduct
import products.SubscriptionProduct
import uistate.isError
import uistate.isSuccess

/** The gift-card hub (`subscription-gift-cards`): PLANS to buy cards of, MY GIFT CARDS bought. */
class PurchaseGiftCardsFragment : Fragment() {
    /**
     * Scoped to this fragment, so both lists survive rotation without being fetched again.
     */
    val viewModel: ViewModel by viewModels()

    /**
     * Holds the two lists the tabs read. Each one loads on its own, so one can fail while the
     * other shows.
     */
    class ViewModel : androidx.lifecycle.ViewModel() {
        val products = UiResource<List<SubscriptionProduct>>(attachProps = UiResource.Props()) { SubscriptionClient.fetchProducts() }
        val giftCardsFlow = UiResource<List<GiftCardProduct>>(attachProps = UiResource.Props()) { SubscriptionClient.giftCards() }

        // Loading starts here, not in the view, so both requests run once per ViewModel, before
        // either tab is drawn.
        init {
            products.load(viewModelScope)
            giftCardsFlow.load(viewModelScope)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // findNavController is resolved when the content is set, and the same controller is
            // passed down to both pages.
            setContent { MdcTheme { Surface { Hub(findNavController()) } } }
        }

    @Composable
    fun Hub(navController: NavController) {
        // rememberSaveable keeps the chosen tab across recreation. 0 is PLANS and 1 is MY GIFT
        // CARDS.
        var page by rememberSaveable { mutableIntStateOf(0) }
        Column(Modifier.fillMaxSize()) {
            TabRow(selectedTabIndex = page) {
                Tab(page == 0, onClick = { page = 0 }, text = { Text("PLANS") })
                Tab(page == 1, onClick = { page = 1 }, text = { Text("MY GIFT CARDS") })
            }
            // Any value other than 0 shows the gift-cards page.
            if (page == 0) PlansPage(navController) else GiftCardsPage(navController)
        }
    }

    @Composable
    fun PlansPage(navController: NavController) {
        // Recomposes the page whenever the products resource moves between states.
        val state by viewModel.products.state.collectAsState()
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The share text is always the first item, even while products load or fail.
            item { SubscriptionNavigationComposables.giftCardShareTextLambda() }
            // With no data yet, as while loading or after an error, the list has only the share
            // text. Keys from ProductIdSelector keep each card tied to its product when the list
            // changes.
            items(state.data.orEmpty(), key = ProductIdSelector) { ProductItem(it, childFragmentManager, navController, false) }
        }
    }

    /** A plan's card: its name, the price of one card and Buy. */
    @Composable
    fun ProductItem(product: SubscriptionProduct, childFragmentManager: FragmentManager, navController: NavController, isSubsBadgeEnabled: Boolean) {
        // Full width, so every plan card lines up in the list.
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(product.name ?: "", fontWeight = FontWeight.Bold)
                // The price is shown as the currency code and amount, for example "INR 499 a
                // card".
                Text("${product.currency()?.code()} ${product.currency()?.amount()} a card")
                // The click action gets the child fragment manager, so any sheet it opens belongs
                // to this fragment.
                Button(onClick = GiftCardPurchaseClickAction(navController, product, childFragmentManager)) { Text("Buy Gift Cards") }
            }
        }
    }

    @Composable
    fun GiftCardsPage(navController: NavController) {
        // Collected separately from the products, so a gift-card failure shows only on this tab.
        val state by viewModel.giftCardsFlow.state.collectAsState()
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The error item shows the error's message, or a generic description when there is
            // none, and a retry that reloads through RefreshGiftCardsAction.
            if (state.isError()) item {
                Text(state.error?.message ?: stringResource(R.string.http_unknown_error_description))
                Button(onClick = RefreshGiftCardsAction(this@PurchaseGiftCardsFragment)) { Text(stringResource(R.string.action_retry)) }
            }
            // The empty message appears only after a successful load. Nothing is shown for this
            // while loading.
            if (state.isSuccess() && state.data.isNullOrEmpty()) item { Text("No Gift Card Found") }
            // Cards are listed whenever data is present, below any error or empty item.
            items(state.data.orEmpty()) { GiftCardItem(it, navController) }
        }
    }

    /** A card: plan and status, expiry, code and PIN, and for an unused card Redeem and Share (GiftCardItemContent's order). */
    @Composable
    fun GiftCardItem(card: GiftCardProduct, navController: NavController) {
        // Each card is drawn top to bottom: plan and status row, expiry, code block, PIN row, then
        // the actions.
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(Modifier.fillMaxWidth()) {
                    // The weight keeps plan name and type on the left and pushes the status to the
                    // right edge.
                    Column(Modifier.weight(1f)) {
                        Text(card.plan?.name ?: "Gift Card")
                        // Only a plan whose isPass is true is labelled Premium Pass. A missing
                        // plan counts as Extra.
                        Text(if (card.plan?.isPass == true) "Premium Pass" else "Extra", color = colorResource(R.color.md_blue_500), style = MaterialTheme.typography.caption)
                    }
                    // A card of an unpaid order is not active.
                    val status = when {
                        // Cases are tried in order, so the status string decides first. For
                        // example, a card with status "unpaid" reads Unpaid whatever its expiry.
                        // The time check applies only to cards with any other status.
                        card.status == "created" -> "Active"
                        card.status == "unpaid" -> "Unpaid"
                        // expiresAt is compared with the current time in milliseconds.
                        card.expiresAt > System.currentTimeMillis() -> "Consumed"
                        else -> "Expired"
                    }
                    // Green is used only for status "created". Every other card's status is red.
                    Text(status, color = colorResource(if (card.status == "created") R.color.md_green_500 else R.color.md_red_500), style = MaterialTheme.typography.caption)
                }
                // The expiry label is drawn in the notice style.
                NoticeContainer { GiftCardExpiryLabel(card)() }
                // The code sits on a deep-orange block with rounded corners. The formatter draws
                // into this column's scope.
                Column(Modifier.fillMaxWidth().background(colorResource(R.color.md_deep_orange_500), RoundedCornerShape(4.dp)).padding(16.dp)) {
                    GiftCardCodeText(card)(this)
                }
                Row(Modifier.fillMaxWidth()) {
                    // The weight pushes the PIN value to the right edge.
                    Text("Pin", Modifier.weight(1f))
                    Text(card.pin, fontWeight = FontWeight.Bold)
                }
                // Redeem and Share appear only while consumedAt is negative.
                if (card.consumedAt < 0L) Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Redeem navigates with this card, so the redeem screen can start from its
                    // code and PIN.
                    Button(onClick = NavigateToRedeemGiftCard(navController, card), modifier = Modifier.weight(1f)) { Text("Redeem") }
                    IconButton(onClick = ShareGiftCard(card, this@PurchaseGiftCardsFragment)) { Icon(Icons.Filled.Share, "Share") }
                }
            }
        }
    }
}
