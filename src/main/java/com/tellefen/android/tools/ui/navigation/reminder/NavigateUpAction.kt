/*
 * A no-argument callback that navigates up from the given fragment's current destination.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.navigation.fragment.findNavController

internal class NavigateUpAction(private val fragment: CreateOrUpdateFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
