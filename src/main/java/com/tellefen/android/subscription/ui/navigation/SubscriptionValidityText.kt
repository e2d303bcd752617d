/*
 * Renders one line saying how long a product lasts. If an expiry time is found in the shared
 * subscription state read through mSubs, it shows the expires-on text with that moment formatted.
 * Otherwise it shows the validity text built from product.validity.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.p3_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.jeemainpreparation.app.R
import composeutil.ComposeUtils
import products.SubscriptionProduct
import subscriptions.SubscriptionDetails
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubscriptionValidityText(
	private val product: SubscriptionProduct,
	private val mSubs: p3_2<UiState<SubscriptionDetails, out ServiceException>?>
) : (androidx.compose.runtime.h_2, Int) -> Unit {
	override fun invoke(composer: androidx.compose.runtime.h_2, changed: Int) {
		if (changed and 11 == 2 && composer.x()) {
			composer.e()
		} else {
			// Subscriptions use the main expiry, passes look up their own entry
			val expiresAt: Long? =
				if (product.isSubscription && mSubs.value?.data?.productId == product.productId) {
					mSubs.value?.data?.expiresAt
				} else {
					// firstOrNull takes the first pass with a matching productId. No match, null
					// passes or null data all leave expiresAt null.
					mSubs.value?.data?.passes?.firstOrNull { it.productId == product.productId }?.expiresAt
				}

			composer.f(1097630250)
			var expiryText: String? = null
			if (expiresAt != null) {
				// Date reads expiresAt as epoch milliseconds. Locale.US keeps month names and the
				// AM/PM marker in English on any device, while the time zone stays the device
				// default.
				expiryText = String.format(
					ComposeUtils.stringResource(R.string.subscription_ui_expires_on, composer),
					SimpleDateFormat("dd MMMM yyyy 'at' hh:mm a", Locale.US).format(Date(expiresAt))
				)
			}
			composer.B()
			composer.f(1097630062)
			// The elvis operator means the validity string is resolved only when no expiry text
			// was built, for example when the product matches no entry.
			val text = expiryText ?: ComposeUtils.formattedStringResource(
				R.string.subscription_ui_validity, arrayOf<Any>(product.validity.toString()), composer
			)
			composer.B()
			h8_2.b(
				text,
				null,
				0L,
				0L,
				null,
				null,
				null,
				0L,
				null,
				null,
				0L,
				0,
				false,
				0,
				0,
				null,
				(composer.J(j8_2.b) as i8_2).l,
				composer,
				0,
				0,
				65534
			)
		}
	}
}
