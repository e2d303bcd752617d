/*
 * Forwards static configuration results to a StaticConfigCallback. Success passes the response
 * through unchanged; failure first records a payment initiation error analytics event with the
 * error code and message.
 */
package com.cashfree.pg.ui.hidden.dao;

import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.network.IStaticConfigResponseListener;
import com.cashfree.pg.core.hidden.network.response.models.StaticConfigResponse;

public final class StaticConfigListener implements IStaticConfigResponseListener {
    public final RepoContainer.StaticConfigCallback callback;

    public StaticConfigListener(RepoContainer.StaticConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(CFErrorResponse cfErrorResponse) {
        // Uses the same event name as the configuration failure in PaymentModesConfigListener, so
        // both failures are logged as one event type.
        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_initiation_error, new StaticInitiationErrorParams(this, cfErrorResponse));
        callback.onFailure(cfErrorResponse);
    }

    @Override
    public void onSuccess(StaticConfigResponse staticConfigResponse) {
        callback.onSuccess(staticConfigResponse);
    }
}
