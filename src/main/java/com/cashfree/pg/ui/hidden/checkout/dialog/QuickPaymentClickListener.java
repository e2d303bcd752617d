/*
 * Handles a tap on a quick-checkout row. It checks the row's radio button and unchecks every other
 * holder in the adapter's selectionListeners. It then hands the chosen option to the dialog's pay
 * button as a PaymentInitiationData tag and enables the button.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.view.View;

import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.ui.hidden.checkout.CheckoutState;

public final class QuickPaymentClickListener implements View.OnClickListener {

  public final QuickCheckoutDialog.QuickPaymentAdapter adapter;

  public final QuickCheckoutDialog.QuickPaymentViewHolder holder;

  public final int position;

  public QuickPaymentClickListener(QuickCheckoutDialog.QuickPaymentAdapter adapter,
      QuickCheckoutDialog.QuickPaymentViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    holder.radioButton.setChecked(true);
    for (QuickCheckoutDialog.SelectionListener listener : this.adapter.selectionListeners) {
      // The identity comparison skips the tapped holder so that it stays checked.
      if (listener != holder) {
        listener.uncheck();
      }
    }
    CheckoutState.PaymentOption item = adapter.items.get(position);
    PaymentInitiationData paymentInitiationData = new PaymentInitiationData(item.mode);
    paymentInitiationData.setName(item.name);
    paymentInitiationData.setCode(item.code);
    paymentInitiationData.setPhoneNo(item.phoneNumber);
    paymentInitiationData.setId(item.id);
    // host.b is cast back to the dialog to reach payButton, the same way the adapter's auto-select
    // path does.
    QuickCheckoutDialog dialog =
        (QuickCheckoutDialog) ((androidx.activity.compose.b_2) adapter.host).b;
    dialog.payButton.setTag(paymentInitiationData);
    dialog.payButton.setEnabled(true);
  }

}
