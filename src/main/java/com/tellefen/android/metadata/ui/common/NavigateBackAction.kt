package com.tellefen.android.metadata.ui.common

import androidx.navigation.NavController

internal class NavigateBackAction(
    private val navController: NavController
) : () -> Unit {
    /**
     * Shares its body with NavigateUpAction; both navigate up on the controller.
     */
    override fun invoke() {
        navController.navigateUp()
    }
}
