/*
 * Suspends while the dialog prepares an order for the plan and gateway, reading the month count
 * once at call time and passing false.
 */
package com.tellefen.android.subscription.ui.dialogs

import androidx.compose.runtime.MutableIntState
import model.SubscriptionPlan

internal suspend fun purchaseWithoutPromptCoroutine(
    dialog: ChoosePaymentMethodDialog,
    it: SubscriptionPlan,
    gateway: String,
    multiply: MutableIntState
) {
    dialog.prepareOrder(it, multiply.intValue, false, gateway)
}
