/*
 * Performs one UI action on the activity, chosen by mode: 0 hides the loader, 1 shows it, and any
 * other value opens the UPI app sheet. Mode 1 is used on creation; mode 0 is used before the sheet
 * and on failure.
 */
package com.cashfree.pg.ui.hidden.seamless;

import android.view.View;

public final class SeamlessUiTask implements Runnable {

    public final int mode;
    public final CFDropSeamlessActivity activity;

    public SeamlessUiTask(CFDropSeamlessActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                activity.loaderLayout.setVisibility(View.GONE);
                break;
            }

            case 1:
                activity.loaderLayout.setVisibility(View.VISIBLE);
                break;

            default: {
                activity.showUpiDialog();
                break;
            }

        }
    }
}
