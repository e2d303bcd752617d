/*
 * Sends a card payment. execute registers the listener and a NetworkDetailsCheck, then passes the
 * body, the body's own environment and the headers from getHeaders to the base execute, which
 * targets the shared sessions URL. A PaymentResponseParser reads the reply.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.payment.model.request.CardPaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.InitiatePaymentRequest;
import com.cashfree.pg.network.ContentType;
import com.cashfree.pg.network.PaymentResponseParser;
import com.cashfree.pg.network.StatsBarAnimationContent;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import networkchecks.NetworkDetailsCheck;

public final class CardNetworkRequest extends BaseNetworkRequest {

    public CardNetworkRequest(ExecutorService executorService) {
        super("CardNetworkRequest",
                ContentType.APPLICATION_JSON,
                new PaymentResponseParser(),
                executorService
        );
    }

    public void execute(InitiatePaymentRequest<CardPaymentRequest> requestBody,
                        INetworkDetails networkDetails,
                        StatsBarAnimationContent responseListener) {

        setResponseListener(responseListener);
        // A null networkDetails throws NullPointerException here, before the check or the headers
        // are built from it.
        Objects.requireNonNull(networkDetails);
        setNetworkChecks(new NetworkDetailsCheck(networkDetails, 0));
        // The environment is taken from the request body, so the body decides between sandbox and
        // production.
        super.execute(
                requestBody,
                requestBody.getEnvironment(),
                getHeaders(networkDetails)
        );
    }

    /**
     * Returns the same text as the identifier given in the constructor.
     */
    @Override
    public String getDescription() {
        return "CardNetworkRequest";
    }

}
