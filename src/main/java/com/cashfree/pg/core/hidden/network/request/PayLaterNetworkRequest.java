/*
 * Sends a pay-later payment. execute registers the listener and a NetworkDetailsCheck built with
 * 2, then hands the body, the body's environment and the token-augmented headers to the base
 * execute, which targets the shared sessions URL. A PaymentResponseParser reads the reply.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.payment.model.request.InitiatePaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.PayLaterPaymentRequest;
import com.cashfree.pg.network.ContentType;
import com.cashfree.pg.network.PaymentResponseParser;
import com.cashfree.pg.network.StatsBarAnimationContent;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import networkchecks.NetworkDetailsCheck;

public final class PayLaterNetworkRequest extends BaseNetworkRequest {

    public PayLaterNetworkRequest(ExecutorService executorService) {
        super("PayLaterNetworkRequest",
                ContentType.APPLICATION_JSON,
                new PaymentResponseParser(),
                executorService
        );
    }

    public void execute(InitiatePaymentRequest<PayLaterPaymentRequest> requestBody,
                        INetworkDetails networkDetails,
                        StatsBarAnimationContent responseListener) {

        setResponseListener(responseListener);
        // A null networkDetails throws NullPointerException here, before the check or headers are
        // created from it.
        Objects.requireNonNull(networkDetails);
        setNetworkChecks(new NetworkDetailsCheck(networkDetails, 2));
        // The body decides sandbox or production, and getHeaders adds the integrity token when one
        // is stored.
        super.execute(
                requestBody,
                requestBody.getEnvironment(),
                getHeaders(networkDetails)
        );
    }

    /**
     * Returns the same text as the identifier passed in the constructor.
     */
    @Override
    public String getDescription() {
        return "PayLaterNetworkRequest";
    }

}
