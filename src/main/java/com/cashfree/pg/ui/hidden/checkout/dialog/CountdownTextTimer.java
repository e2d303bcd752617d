/*
 * Counts down the QR dialog's payment window, rewriting its timer label on each tick by filling
 * whole minutes and leftover seconds into a format string that takes two integers.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.os.CountDownTimer;

public final class CountdownTextTimer extends CountDownTimer {
    public final QRPaymentDialog owner;
    public final String format;

    public CountdownTextTimer(QRPaymentDialog qrPaymentDialog, long millis, long interval, String format) {
        super(millis, interval);
        this.owner = qrPaymentDialog;
        this.format = format;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 125,500 ms gives 2 minutes and 5 seconds.
        int mins = (int) (millisUntilFinished / 1000 / 60);
        int secs = (int) (millisUntilFinished / 1000 % 60);
        owner.timerText.setText(String.format(format, mins, secs));
    }

    @Override
    public void onFinish() {
        // On expiry the label is forced to zero and failure is reported. The dismiss then runs the
        // owner's dismiss listener, which also cancels the polling timer.
        owner.timerText.setText(String.format(format, 0, 0));
        owner.verificationListener.onPVFailed();
        owner.dismiss();
    }
}
