/*
 * Navigates to the "subscription-gift-cards-redeem" route, using whichever NavController the state
 * holds when invoked.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.tellefen.android.design.navigate

class NavigateToRedeemRoute(private val navController: State<NavController>) : ()
-> Unit {
    override fun invoke() {
        navigate(navController.value, "subscription-gift-cards-redeem")
    }
}
