/*
 * Builds the subscription plans page as a LazyColumn body: SubscriptionPlansList returns a lambda
 * that, run in a LazyListScope, adds rows in a fixed order. Some rows depend on the arguments. The
 * status row appears only when subs carries data. The "notice" row appears only when the list is
 * non-empty. The restore row needs a Google Play purchase plus either no data or active data; with
 * a purchase and inactive data it is left out. Pass and extra products are keyed by
 * ProductIdSelector and drawn by PurchaseSubscriptionFragment.showPlans, which reads the
 * navigation, fragment manager and badge State values as each row composes.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.android.billingclient.api.Purchase
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.compose.NoticeList
import notices.Notice
import products.SubscriptionProduct
import subscriptions.SubscriptionDetails

/** The plans page's list: status, notices, restore, passes, extras, the FAQ (SubscriptionListContent's order). */
fun SubscriptionPlansList(
    subs: UiState<SubscriptionDetails, out ServiceException?>?,
    notice: List<Notice>,
    googlePlaySub: Purchase?,
    passProducts: List<SubscriptionProduct>,
    extraProducts: List<SubscriptionProduct>,
    fragment: PurchaseSubscriptionFragment,
    thisApply: ComposeView,
    nav: State<NavController>,
    fm: State<FragmentManager>,
    isSubsBadgeEnabled: State<Boolean>
): LazyListScope.() -> Unit = {
    if (subs?.data != null) item(content = SubscriptionNavigationComposables.componentItemLambda)
    if (notice.isNotEmpty()) item("notice") { NoticeList(notice) }
    val data = subs?.data
    if (googlePlaySub != null && (data == null || data.isActive)) item { SubscriptionItemContent(fragment, thisApply)(this) }
    item(content = SubscriptionNavigationComposables.passSectionLambda)
    items(passProducts, key = ProductIdSelector) { PurchaseSubscriptionFragment.showPlans(passProducts, it, fm.value, nav.value, isSubsBadgeEnabled.value) }
    item(content = SubscriptionNavigationComposables.extrasSectionLambda)
    items(extraProducts, key = ProductIdSelector) { PurchaseSubscriptionFragment.showPlans(extraProducts, it, fm.value, nav.value, isSubsBadgeEnabled.value) }
    item("gift-cards") { GiftCardsSection(nav) }
    item(content = SubscriptionNavigationComposables.othersSectionLambda)
    item { OthersSectionContent() }
}

/** Gift cards: what they are for, the hub (buy and manage) and the redeem screen. */
@Composable
fun GiftCardsSection(nav: State<NavController>) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
    // The share text comes first, so the two buttons sit below it, spaced 8 dp apart by the
    // column.
    SubscriptionNavigationComposables.giftCardShareTextLambda()
    // Both buttons fill the width so they line up, and each gets the State holder rather than the
    // current NavController.
    OutlinedButton(onClick = NavigateToGiftCards(nav), modifier = Modifier.fillMaxWidth(), content = SubscriptionNavigationComposables.buyManageGiftCardsButtonLambda)
    // The redeem button differs from the hub button only in its click target and label lambda.
    OutlinedButton(onClick = NavigateToRedeemRoute(nav), modifier = Modifier.fillMaxWidth(), content = SubscriptionNavigationComposables.redeemGiftCardButtonLambda)
}

/** The FAQ under Others. */
@Composable
fun OthersSectionContent() = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
    // The FAQ headings are fixed English strings. The answer text under each one comes from a
    // lambda, so only the bodies vary.
    Text("Mock tests", style = MaterialTheme.typography.subtitle2)
    SubscriptionNavigationComposables.mockTestLimitTextLambda()
    Text("Devices", style = MaterialTheme.typography.subtitle2)
    SubscriptionNavigationComposables.deviceLimitTextLambda()
    Text("Data", style = MaterialTheme.typography.subtitle2)
    SubscriptionNavigationComposables.dataLimitTextLambda()
}

/** The restore row's label. */
val ButtonContent get() = SubscriptionNavigationComposables.restoreSubscriptionButtonLambda

/**
 * Holds helpers for the purchase screen that are reached without an instance.
 */
object PurchaseComposables {
    /**
     * Builds a new FragmentNavControllerProvider on every call and returns the result of invoking
     * it at once, not the provider.
     */
    fun Action(fragment: PurchaseSubscriptionFragment) = FragmentNavControllerProvider(fragment)()
    // The flag SubsBadgeEnabledProvider reads, from remote config.
    val isSubsBadgeEnabled get() = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("subs_badge_enabled")
}

/**
 * Lets this package use NavOptionsConfigurer from the tallator navigation package under the name
 * LoginNavOptions.
 */
typealias LoginNavOptions = com.tellefen.android.tallator.ui.navigation.NavOptionsConfigurer
