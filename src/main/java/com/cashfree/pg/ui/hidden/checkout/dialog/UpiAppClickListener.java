/*
 * Handles a tap on a UPI app row. It records the app's id as the adapter's selection and rebinds
 * every row so that only the matching id stays checked. It then tags the dialog's pay button with
 * a UpiAppTag of mode UPI_INTENT and enables the button.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.CheckoutPaymentPresenter;

public final class UpiAppClickListener implements View.OnClickListener {

  public final UpiAppDialog.UpiAppAdapter adapter;

  public final AppCompatRadioButton radioButton;

  public final int position;

  public UpiAppClickListener(
          UpiAppDialog.UpiAppAdapter adapter, AppCompatRadioButton radioButton, int position) {
    this.adapter = adapter;
    this.radioButton = radioButton;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    radioButton.setChecked(true);
    adapter.selectedAppId = adapter.apps.get(position).getAppId();
    // The rebind clears the previous row's check, since binding checks a radio button only when
    // its app id equals selectedAppId.
    adapter.notifyDataSetChanged();
    CFUPIApp cfupiApp = adapter.apps.get(position);
    UpiAppDialog dialog = (UpiAppDialog) ((androidx.compose.ui.graphics.d0_2) adapter.host).b;
    dialog.payButton.setTag(new CheckoutPaymentPresenter.UpiAppTag(PaymentMode.UPI_INTENT, cfupiApp.getAppId(), cfupiApp.getBase64Icon(), cfupiApp.getDisplayName()));
    dialog.payButton.setEnabled(true);
  }

}
