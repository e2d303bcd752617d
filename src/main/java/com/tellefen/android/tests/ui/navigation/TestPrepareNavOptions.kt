/*
 * Acts as a navigation-options lambda: the shared NavOptionsConfig is applied to the builder
 * first, and then popUpTo targets the test-prepare route.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object TestPrepareNavOptions : (NavOptionsBuilder) -> Unit {

    /**
     * Configures the NavOptions, popping up to the
     * test-prepare route.
     */
    override fun invoke(navOptions: NavOptionsBuilder) {
        NavOptionsConfig(navOptions)
        // The route is the pattern with its placeholders, not a filled-in path.
        navOptions.popUpTo(route = "test-prepare/{id}/{title}?resume={resume}", popUpToBuilder = PopUpToInclusive)
    }
}
