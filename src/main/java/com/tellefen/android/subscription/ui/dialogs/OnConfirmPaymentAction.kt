package com.tellefen.android.subscription.ui.dialogs

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Confirm action: Google Play purchases start the billing flow through the view model
 * and close the dialog; other gateways prepare the order in the view's lifecycle scope.
 */
class OnConfirmPaymentAction(
    private val dialog: ChoosePaymentMethodDialog,
    private val currentMethod: MutableState<String>,
    private val gateway: String,
    private val multiply: MutableIntState
) : () -> Unit {

    override fun invoke() {
        if (currentMethod.value == "google-play") { // the billing flow needs the hosting activity
            dialog.plan?.let { plan ->
                plan.playProduct?.let { playProduct ->
                    val viewModel = dialog.viewModel
                    // This is read before launching, since the dialog is dismissed right after. It
                    // throws if the fragment is detached.
                    val requireActivity = dialog.requireActivity()
                    viewModel.viewModelScope.launch {
                        viewModel.launchBillingFlow(playProduct, requireActivity)
                    }
                    // The dialog closes at once, not when billing ends. The billing coroutine runs
                    // in viewModelScope, so dismissal does not cancel it.
                    dialog.dismissAllowingStateLoss()
                }
            }
        } else {
            // Other gateways: prepare the order with the selected month count
            dialog.plan?.let {
                // This coroutine is cancelled when the dialog's view is destroyed. With no plan,
                // or no Play product, nothing happens.
                dialog.viewLifecycleOwner.lifecycleScope.launch {
                    purchaseWithoutPromptCoroutine(
                        dialog,
                        it,
                        gateway,
                        multiply
                    )
                }
            }
        }
    }
}
