/*
 * Discards both the order status and the failure signal, for callers that request a status without
 * acting on the outcome.
 */
package com.cashfree.pg.ui.hidden.viewModel;

import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.core.hidden.utils.OrderStatus;

public final class NoOpOrderStatusListener implements PaymentVerificationDAO.OrderStatusResponseListener {
    @Override
    public void onOrderStatus(OrderStatus orderStatus) {
        //no op
    }

    @Override
    public void onOrderStatusFailure() {
        //no op
    }
}
