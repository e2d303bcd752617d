/*
 * Looks up the subjects fragment's NavController at each call rather than when the lambda is
 * constructed.
 */
package com.tellefen.android.practice.ui.navigation

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

internal class SubjectsNavigationLambda(private val fragment: SubjectsFragment) : () -> NavController {
    override fun invoke(): NavController {
        return fragment.findNavController()
    }
}
