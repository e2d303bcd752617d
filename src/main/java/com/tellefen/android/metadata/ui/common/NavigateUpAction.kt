/*
 * A no-argument callback that calls navigateUp on the NavController it was built with.
 */
package com.tellefen.android.metadata.ui.common

import androidx.navigation.NavController

internal class NavigateUpAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
