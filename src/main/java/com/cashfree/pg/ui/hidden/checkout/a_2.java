/*
 * Dialog action callback bound to the checkout activity, whose integer picks the action. Type 0
 * logs a checkout close and finishes the activity as cancelled through s(), so O still limits it
 * to one result. Any other type runs b_2 with type 0 on the UI thread.
 */
package com.cashfree.pg.ui.hidden.checkout;

import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;

import views.DialogActionCallback;

public final class a_2 implements DialogActionCallback, com.cashfree.pg.ui.hidden.checkout.dialog.s_2.b_2 {
    public final int a;

    public final CashfreeNativeCheckoutActivity b;

    public a_2(CashfreeNativeCheckoutActivity activity, int actionType) {
        this.a = actionType;
        this.b = activity;
    }

    @Override
    public final void a() {
        switch (this.a) {
            case 0:
                // leaving checkout: report the close and finish as cancelled
                AnalyticsUtil.addEvent(UserEvents.cfevent_checkout_close, new l_2(this.b));
                this.b.s(CFUtil.getResponseFromError(CFUtil.getCancelledResponse()));
                break;
            default:
                this.b.runOnUiThread(new b_2(this.b, 0));
                break;
        }
    }
}
