/*
 * Stops both of the QR dialog's timers when that dialog closes, so neither the status polling nor
 * the on-screen countdown keeps running after dismissal.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;

public final class CancelTimersOnDismissListener implements DialogInterface.OnDismissListener {
    public final QRPaymentDialog owner;

    public CancelTimersOnDismissListener(QRPaymentDialog qrPaymentDialog) {
        this.owner = qrPaymentDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CountDownTimer pollingTimer = owner.pollingTimer;
        // The owner registers this listener before it creates either timer, so a dismiss during
        // its setup can find them still null.
        if (pollingTimer != null) {
            pollingTimer.cancel();
        }
        CountDownTimer countdownTimer = owner.countdownTimer;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
