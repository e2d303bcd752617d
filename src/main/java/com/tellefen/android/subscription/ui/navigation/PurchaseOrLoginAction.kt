/*
 * Click action for a product. A logged-in user gets a payment method dialog for that product,
 * shown on the given fragment manager. Anyone else is sent to the login deep link, with navigation
 * options built from NavOptionsConfigurator. The login state is checked each time the action runs,
 * not when it is created.
 */
package com.tellefen.android.subscription.ui.navigation

import android.net.Uri
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.subscription.ui.dialogs.ChoosePaymentMethodDialog
import products.SubscriptionProduct
import subscriptions.SubscriptionDetails
import utils.ErrorUtils

class PurchaseOrLoginAction(
    private val navController: NavController,
    private val product: SubscriptionProduct,
    private val fm: FragmentManager,
    private val mSubs: State<UiState<SubscriptionDetails, ServiceException>?>
) : () -> Unit {
    override fun invoke() {
        if (EGAuth.isLoggedIn()) {
            val dialog = ChoosePaymentMethodDialog().apply {
                order = product
                mSubs.value?.data
            }
            dialog.show(fm, "choose_payment_method")
        } else {
            navController.navigate(
                Uri.parse("tellefen://auth/login"),
                ErrorUtils.buildNavOptions(NavOptionsConfigurator)
            )
        }
    }
}
