/*
 * A reusable navigation options block that applies NavOptionsDefaults.configure to whatever
 * builder it receives.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navdefaults.NavOptionsDefaults

private object NavOptionsConfig : (NavOptionsBuilder) -> Unit {
    override fun invoke(value: NavOptionsBuilder) {
        NavOptionsDefaults.configure(
            value,
        )
    }
}
