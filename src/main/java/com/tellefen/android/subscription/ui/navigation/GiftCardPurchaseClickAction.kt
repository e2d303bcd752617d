/*
 * Handles a gift-card purchase tap. A logged-in user gets a GiftCardPaymentDialog carrying this
 * product, shown on the given fragment manager under the choose_payment_method tag. Anyone else is
 * sent to the login deep link instead, with navigation options built from LoginNavOptions.
 */
package com.tellefen.android.subscription.ui.navigation

import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.tellefen.android.auth.AuthManager
import com.tellefen.android.subscription.ui.dialogs.GiftCardPaymentDialog
import navoptions.NavOptionsHelper
import products.SubscriptionProduct

class GiftCardPurchaseClickAction(
	private val navController: NavController,
	private val product: SubscriptionProduct,
	private val fm: FragmentManager
) : () -> Unit {
	override fun invoke() {
		if (AuthManager.isLoggedIn()) {
			val dialog = GiftCardPaymentDialog()
			dialog.order = this.product
			dialog.show(this.fm, "choose_payment_method")
		} else {
			val uri = Uri.parse("tellefen://auth/login")
			this.navController.navigate(uri, NavOptionsHelper.buildNavOptions(LoginNavOptions))
		}
	}
}
