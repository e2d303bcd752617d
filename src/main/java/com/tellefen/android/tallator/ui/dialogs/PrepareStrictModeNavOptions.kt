/*
 * Builds navigation options for the strict mode dialog by applying the shared NavOptionsConfig
 * settings first, then an inclusive pop-up to a chosen destination.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import navigation.NavOptionsConfig

class PrepareStrictModeNavOptions(private val dialog: PrepareStrictModeDialog) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.configure(builder)

        // The "pop_up" argument wins, and without it the current destination's route is used. If
        // both are null, no pop-up is added.
        val popUp = dialog.arguments?.getString("pop_up")
            ?: dialog.findNavController().currentDestination?.route

        popUp?.let { destination ->
            builder.popUpTo(destination, PopUpToInclusive)
        }
    }
}
