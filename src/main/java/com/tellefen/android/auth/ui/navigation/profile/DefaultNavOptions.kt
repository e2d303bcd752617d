/*
 * Navigation options that reuse the destination already on top instead of stacking a copy.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.navigation.NavOptionsBuilder

internal object DefaultNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
