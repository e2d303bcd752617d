/*
 * Fills the lazy list for the subscription purchase screen in a fixed order: a status item,
 * notices, the current billing subscription card, pass products, extra products, the others
 * section and a footer. Only the first three are conditional. The headers, both product lists, the
 * others item and the footer are always added, even when a product list is empty. The three
 * delegates carry the NavController, the FragmentManager and the badge flag down to each product
 * row.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.runtime.p3_2
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.android.billingclient.api.Purchase
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.compose.NoticeListContent
import notices.Notice
import products.SubscriptionProduct
import subscriptions.SubscriptionDetails

class SubscriptionListContent(
	private val subs: UiState<SubscriptionDetails, out ServiceException>?,
	private val notice: List<Notice>,
	private val googlePlaySub: Purchase?,
	private val passProducts: List<SubscriptionProduct>,
	private val extraProducts: List<SubscriptionProduct>,
	private val fragment: PurchaseSubscriptionFragment,
	private val thisApply: androidx.compose.ui.platform.g1_2,
	private val navControllerDelegate: p3_2<NavController>,
	private val fmDelegate: p3_2<FragmentManager>,
	private val isSubsBadgeEnabledDelegate: p3_2<Boolean>
) : (androidx.compose.foundation.lazy.j0_2) -> Unit {
	override fun invoke(scope: androidx.compose.foundation.lazy.j0_2) {
		// The status item needs subs with data; a null subs, or subs without data, skips it.
		if (subs?.data != null) {
			android.support.v4.media.session.a_2.f(scope, null, SubscriptionNavigationComposables.subscriptionStatusItem, 3)
		}
		// Only this item passes a non-null second argument, notice; every other call here passes
		// null.
		if (!notice.isEmpty()) {
			android.support.v4.media.session.a_2.f(scope, "notice",
				androidx.compose.runtime.internal.b_2.c(1459507190, NoticeListContent(notice, true), true), 2)
		}
		// The card needs a billing purchase. Without one it is skipped whatever subs holds; for
		// example, active data with a null googlePlaySub adds nothing here.
		if (googlePlaySub != null) {
			val data = subs?.data
			// Hidden only when subscription data is present and not active
			if (data == null || data.isActive) {
				android.support.v4.media.session.a_2.f(scope, null,
					androidx.compose.runtime.internal.b_2.c(-129745092, SubscriptionItemContent(fragment, thisApply), true), 3)
			}
		}
		android.support.v4.media.session.a_2.f(scope, null, SubscriptionNavigationComposables.passProductsHeader, 3)
		val passList = passProducts
		// The size, key, content-type and item lambdas are all built over the same list instance.
		// The list is also passed twice to PassProductItemContent.
		scope.e(passList.size, PassProductKey(passList), PassProductContentType(passList),
			androidx.compose.runtime.internal.b_2.c(-632812321,
				PassProductItemContent(passList, passList, navControllerDelegate, fmDelegate, isSubsBadgeEnabledDelegate), true))
		android.support.v4.media.session.a_2.f(scope, null, SubscriptionNavigationComposables.extraProductsHeader, 3)
		val extraList = extraProducts
		// Extra products mirror the pass block, with their own key, type and content classes, but
		// reuse the same composable key number.
		scope.e(extraList.size, ExtraProductKey(extraList), ExtraProductContentType(extraList),
			androidx.compose.runtime.internal.b_2.c(-632812321,
				ExtraProductItemContent(extraList, extraList, navControllerDelegate, fmDelegate, isSubsBadgeEnabledDelegate), true))
		android.support.v4.media.session.a_2.f(scope, null, SubscriptionNavigationComposables.othersHeader, 3)
		// Only navControllerDelegate reaches the others section; it gets neither the fragment
		// manager nor the badge flag.
		android.support.v4.media.session.a_2.f(scope, null,
			androidx.compose.runtime.internal.b_2.c(1753653493, OthersSectionContent(navControllerDelegate), true), 3)
		android.support.v4.media.session.a_2.f(scope, null, SubscriptionNavigationComposables.footerItem, 3)
	}
}
