/*
 * Sends a net banking payment. execute sets the listener and a NetworkConnectionCheck built with
 * 1, then forwards the body, its environment and the headers from getHeaders to the base execute.
 * The base execute sends everything to the shared sessions URL, and a PaymentResponseParser reads
 * the reply.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.payment.model.request.InitiatePaymentRequest;
import com.cashfree.pg.core.hidden.payment.model.request.NetBankingPaymentRequest;
import com.cashfree.pg.network.ContentType;
import com.cashfree.pg.network.PaymentResponseParser;
import com.cashfree.pg.network.StatsBarAnimationContent;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import networkchecks.NetworkConnectionCheck;

public final class NetBankingNetworkRequest extends BaseNetworkRequest {

    public NetBankingNetworkRequest(ExecutorService executorService) {
        super("NetBankingNetworkRequest",
                ContentType.APPLICATION_JSON,
                new PaymentResponseParser(),
                executorService
        );
    }

    public void execute(InitiatePaymentRequest<NetBankingPaymentRequest> requestBody,
                        INetworkDetails networkDetails,
                        StatsBarAnimationContent responseListener) {

        setResponseListener(responseListener);
        // Fails with NullPointerException on a null networkDetails, before the check or headers
        // use it.
        Objects.requireNonNull(networkDetails);
        setNetworkChecks(new NetworkConnectionCheck(networkDetails, 1));
        // The environment comes from the body itself, and the headers are the defaults plus any
        // stored integrity token.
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
        return "NetBankingNetworkRequest";
    }
}
