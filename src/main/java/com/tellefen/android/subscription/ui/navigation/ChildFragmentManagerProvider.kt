/*
 * Returns the given PurchaseSubscriptionFragment's child fragment manager, read from the fragment
 * on every call.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.fragment.app.FragmentManager

class ChildFragmentManagerProvider(private val fragment: PurchaseSubscriptionFragment) : () -> FragmentManager {
	override fun invoke(): FragmentManager {
		return this.fragment.childFragmentManager
	}
}
