/*
 * Fills a Navigation options builder: shared defaults first, then single-top launch, then popping
 * back to "test-layout" with that entry removed too.
 */
package com.tellefen.android.tests.ui.dialogs

import androidx.navigation.NavOptionsBuilder as g0_2
import navigation.applyDefaults

internal object NavOptionsBlock : (g0_2) -> Unit {
    override fun invoke(navOptions: g0_2) {
        navOptions.applyDefaults()
        navOptions.launchSingleTop = true
        navOptions.popUpTo("test-layout", PopUpToInclusiveBlock)
    }
}
