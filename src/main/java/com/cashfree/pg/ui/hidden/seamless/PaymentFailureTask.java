/*
 * Posted on payment failure: it queues the loader hide and then calls finishWithError. When run on
 * the UI thread, the hide executes after finishWithError returns.
 */
package com.cashfree.pg.ui.hidden.seamless;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public final class PaymentFailureTask implements Runnable {

    public final CFDropSeamlessActivity activity;
    public final CFErrorResponse error;

    public PaymentFailureTask(CFDropSeamlessActivity activity, CFErrorResponse error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new SeamlessUiTask(activity, 0));
        activity.finishWithError(error);
    }
}
