/*
 * Waits one second after the QR dialog's success animation ends, then hands a DispatchRunnable
 * built from this listener, the code 14 and the payment to the success layout's message queue.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

import app.tasks.DispatchRunnable;

public final class PaymentAnimationEndListener extends AnimatorListenerAdapter {

    public static final int DEFAULT_CODE = 0;

    public final QRPaymentDialog owner;
    public final CFDropCheckoutPayment payment;

    public PaymentAnimationEndListener(QRPaymentDialog qrPaymentDialog, CFDropCheckoutPayment paymentDetailsResponse) {
        this.owner = qrPaymentDialog;
        this.payment = paymentDetailsResponse;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // postDelayed runs the runnable on the UI thread after 1000 ms, using the success layout's
        // handler.
        owner.successLayout.postDelayed(new DispatchRunnable(this, 14, payment), 1000);
    }
}
