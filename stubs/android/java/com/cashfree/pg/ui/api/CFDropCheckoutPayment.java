// Stand-in for the Cashfree payment SDK: a drop-in checkout payment (see CFPaymentGatewayService).
package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFSession;

/** A payment of one session through the drop-in checkout. */
public class CFDropCheckoutPayment {
    private final CFSession session;

    private CFDropCheckoutPayment(CFSession session) {
        this.session = session;
    }

    public CFSession getSession() {
        return session;
    }

    public static class CFDropCheckoutPaymentBuilder {
        private CFSession session;

        public CFDropCheckoutPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFDropCheckoutPayment build() {
            return new CFDropCheckoutPayment(session);
        }
    }
}
