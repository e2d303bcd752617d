package com.tellefen.android.subscription.ui.dialogs

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Gateway action: prepares the order for the given gateway and month count
 * in the view's lifecycle scope, when a plan is set.
 */
class OnGatewayPaymentAction(
    private val dialog: ChoosePaymentMethodDialog,
    private val gateway: String,
    private val multiply: MutableIntState
) : () -> Unit {

    override fun invoke() {
        // With no plan, a tap does nothing. The order runs in the view's scope, so closing the
        // dialog cancels it.
        dialog.plan?.let {
            dialog.viewLifecycleOwner.lifecycleScope
                .launch {
                    purchaseWithPromptCoroutine(dialog, it, gateway, multiply)
                }
        }
    }
}
