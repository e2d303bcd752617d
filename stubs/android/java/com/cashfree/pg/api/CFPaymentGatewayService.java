// Stand-in for the Cashfree payment SDK (not served by any registry here): only what the app calls.
// Its checkout completes no payment: an order paid through it stays unpaid.
package com.cashfree.pg.api;

import android.content.Context;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

/** The SDK's entry point. */
public class CFPaymentGatewayService {
    private static final CFPaymentGatewayService INSTANCE = new CFPaymentGatewayService();

    public static CFPaymentGatewayService getInstance() {
        return INSTANCE;
    }

    /** Would open the drop-in checkout for the payment's session; here nothing is paid. */
    public void doPayment(Context context, CFDropCheckoutPayment payment) {
        if (payment == null || payment.getSession() == null) throw new IllegalArgumentException("no session");
    }
}
