/*
 * Zero-argument action that takes the fragment's view model, derives a scope from it through
 * mf.s_2.u, and passes its giftCardsLoader to CoroutineHelpers.launchIn with that scope.
 */
package com.tellefen.android.subscription.ui.navigation

import com.tellefen.android.core.ui.CoroutineHelpers

class LaunchViewModelAction(
    private val fragment: PurchaseGiftCardsFragment
) : kotlin.jvm.internal.m_2(0), zg.a_2<Any?> {

    override fun y(): Any? {
        val viewModel = fragment.getViewModel()
        val scope = mf.s_2.u(viewModel)
        CoroutineHelpers.launchIn(viewModel.giftCardsLoader, scope)
        return qg.m_2.a
    }
}
