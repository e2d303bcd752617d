/*
 * Sets navigation options so that a destination already on top of the back stack is reused rather
 * than pushed again.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.navigation.NavOptionsBuilder

internal object NavOptionsConfigurer: (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.launchSingleTop = true
    }
}
