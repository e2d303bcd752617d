/*
 * Starts the product load for the fragment's view model: UiResource.launch runs viewModel.products
 * in the scope returned by LifecycleScopes.viewModelScope.
 */
package com.tellefen.android.subscription.ui.navigation

import com.tellefen.android.core.ui.UiResource
import lifecycle.LifecycleScopes

class LaunchSubscriptionCollector(private val fragment: PurchaseSubscriptionFragment) : () -> Unit {
	override fun invoke() {
		val viewModel = this.fragment.viewModel
		val scope = LifecycleScopes.viewModelScope(viewModel)
		UiResource.launch(viewModel.products, scope)
	}
}
