/*
 * A map of two entries for an EMI card payment. payment_mode holds the name of EMI_CARD, and
 * payment_method joins the method name and variant with a hyphen, so "X" and "Y" give "X-Y".
 */
package com.cashfree.pg.ui.hidden.viewModel;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.EmiPaymentView;

import java.util.HashMap;

public final class PaymentInfoMap extends HashMap<String, String> {
    final LoadState outer;
    final EmiPaymentView.PaymentInfo paymentInfo;

    public PaymentInfoMap(LoadState outer, EmiPaymentView.PaymentInfo paymentInfo) {
        this.outer = outer;
        this.paymentInfo = paymentInfo;
        put("payment_mode", PaymentMode.EMI_CARD.name());
        put("payment_method", paymentInfo.methodName + "-" + paymentInfo.methodVariant);
    }
}
