/*
 * Receives payment status polling results for the QR dialog; on completion it builds a
 * RunnableDispatcher from this listener, the code 12 and the payment, and runs it through
 * ThreadUtil on the UI thread.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

import dispatch.RunnableDispatcher;

public final class PaymentPollingListener implements PaymentVerificationDAO.PollingListener {

    public final QRPaymentDialog owner;
    public final CFDropCheckoutPayment payment;

    public PaymentPollingListener(QRPaymentDialog qrPaymentDialog, CFDropCheckoutPayment paymentDetailsResponse) {
        this.owner = qrPaymentDialog;
        this.payment = paymentDetailsResponse;
    }

    @Override
    public void onPending() {

    }

    @Override
    public void onComplete() {
        // The dispatch goes through the UI thread, so any view work it does happens there.
        ThreadUtil.runOnUIThread(new RunnableDispatcher(this, 12, payment));
    }

    @Override
    public void onFail() {

    }
}
