/*
 * Navigation options with launchSingleTop, so navigating to the destination already on top reuses
 * it.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.navigation.NavOptionsBuilder

internal object DefaultNavigationOptions2 : (NavOptionsBuilder) -> Unit {
    override fun invoke(
        value: NavOptionsBuilder
    ) {
        value.launchSingleTop = true
    }
}
