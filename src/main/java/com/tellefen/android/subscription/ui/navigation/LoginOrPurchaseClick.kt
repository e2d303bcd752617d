/*
 * Branches on login status when invoked. A logged-in user triggers a load of the view model's
 * restore state in the view model's scope. A logged-out user is sent to the login deep link
 * through the compose view's navigation controller.
 */
package com.tellefen.android.subscription.ui.navigation

import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import com.tellefen.android.auth.AuthManager
import com.tellefen.android.core.ui.UiResource

internal class LoginOrPurchaseClick(
    private val fragment: PurchaseSubscriptionFragment,
    private val composeView: ComposeView,
) : () -> Unit {
    override fun invoke() {
        if (AuthManager.isLoggedIn())
            UiResource.load(
                fragment.viewModel.restoreState,
                fragment.viewModel.viewModelScope
            )
        else
            composeView.findNavController().navigate(
                Uri.parse("studyhub://auth/login"),
                navOptions(LoginNavOptions)
            )
    }
}
