/*
 * Sends a QR code payment. execute sets the listener and a NetworkConnectionCheck built with 2,
 * then passes the body, its environment and the headers from getHeaders to the base execute, which
 * targets the shared sessions URL. A PaymentResponseParser reads the reply.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.payment.model.request.InitiatePaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.QRCodePaymentRequest;
import com.cashfree.pg.network.ContentType;
import com.cashfree.pg.network.PaymentResponseParser;
import com.cashfree.pg.network.StatsBarAnimationContent;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import networkchecks.NetworkConnectionCheck;

public final class QRCodeNetworkRequest extends BaseNetworkRequest {

    public QRCodeNetworkRequest(ExecutorService executorService) {
        super("QRCodeNetworkRequest",
                ContentType.APPLICATION_JSON,
                new PaymentResponseParser(),
                executorService
        );
    }

    public void execute(InitiatePaymentRequest<QRCodePaymentRequest> requestBody,
                        INetworkDetails networkDetails,
                        StatsBarAnimationContent responseListener) {

        setResponseListener(responseListener);
        // A null networkDetails throws NullPointerException here, before any check or header map
        // is built.
        Objects.requireNonNull(networkDetails);
        setNetworkChecks(new NetworkConnectionCheck(networkDetails, 2));
        // The environment comes from the body, and the headers are the defaults plus any stored
        // integrity token.
        super.execute(
                requestBody,
                requestBody.getEnvironment(),
                getHeaders(networkDetails)
        );
    }

    /**
     * Returns the same text as the constructor's identifier.
     */
    @Override
    public String getDescription() {
        return "QRCodeNetworkRequest";
    }
}
