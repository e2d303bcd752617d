/*
 * Suspends while the dialog prepares an order for the plan and gateway, reading the month count
 * once at call time and passing true.
 */
package com.tellefen.android.subscription.ui.dialogs

import androidx.compose.runtime.MutableIntState
import model.SubscriptionPlan

internal suspend fun purchaseWithPromptCoroutine(
    dialog: ChoosePaymentMethodDialog,
    it: SubscriptionPlan,
    gateway: String,
    multiply: MutableIntState
) {
    dialog.prepareOrder(it, multiply.intValue, true, gateway)
}
