package com.tellefen.android.metadata.ui.common

import androidx.navigation.NavController

internal class NavigateBackAction(
    private val navController: NavController
) : () -> Unit {
    /**
     * Shares its body with NavigateUpAction; both call r() on the controller.
     */
    override fun invoke() {
        navController.r()
    }
}
