/*
 * Turns a cancelled UPI app sheet into a cancelled-payment error for finishWithError, which closes
 * the screen and posts the result at most once.
 */
package com.cashfree.pg.ui.hidden.seamless;

import android.content.DialogInterface;

import com.cashfree.pg.core.api.utils.CFUtil;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final CFDropSeamlessActivity activity;

    public CancelListener(CFDropSeamlessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finishWithError(CFUtil.getResponseFromError(CFUtil.getCancelledResponse()));
    }
}
