/*
 * Finds the NavController for the given PurchaseSubscriptionFragment through
 * NavHostFragment.findNavController, so the lookup waits until the lambda is actually called.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment as InteropUtils

class FragmentNavControllerProvider(private val fragment: PurchaseSubscriptionFragment) : () -> NavController {
	override fun invoke(): NavController {
		return InteropUtils.findNavController(this.fragment)
	}
}
