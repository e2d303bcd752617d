/*
 * Requests the recon view for a session. execute installs a NetworkDetailsCheck and the listener,
 * then builds a path key from the session. It sends a request with no body and the default headers
 * to a URL chosen by environment, and a ProfileUpdateImpl parser reads the reply. The class
 * extends NetworkRequest directly, so no integrity token header is set.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.hidden.utils.CFNetworkUtil;
import com.cashfree.pg.network.ContentType;
import com.cashfree.pg.network.ProfileUpdateImpl;
import com.cashfree.pg.network.NetworkRequest;
import com.cashfree.pg.network.StatsBarAnimationContent;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import networkchecks.NetworkDetailsCheck;

public class ReconNetworkRequest extends NetworkRequest {

    /**
     * The identifier passed up is "ConfigNetworkRequest", and getDescription returns that same
     * text.
     */
    public ReconNetworkRequest(ExecutorService executorService) {
        super("ConfigNetworkRequest",
                ContentType.APPLICATION_JSON,
                new ProfileUpdateImpl(),
                executorService
        );
    }

    public void execute(CFSession cfSession,
                        INetworkDetails networkDetails,
                        StatsBarAnimationContent responseListener) {
        // A null networkDetails throws NullPointerException here, before the check or the request
        // is set up.
        Objects.requireNonNull(networkDetails);
        setNetworkChecks(new NetworkDetailsCheck(networkDetails, 3));
        setResponseListener(responseListener);

        // Session id followed by the request id header value
        String xRequestId = cfSession.getPaymentSessionID() + CFNetworkUtil.getHeaders(cfSession).get("x-request-id");
        // If the header map has no x-request-id, get returns null and string concatenation appends
        // the text null, so a URL is still formed.
        super.execute(
                getURL(cfSession.getCFEnvironment(), xRequestId),
                null,
                networkDetails.getDefaultHeaders()
        );
    }

    @Override
    public String getDescription() {
        return getIdentifier();
    }

    /**
     * Only SANDBOX maps to the sandbox host; any other value, null included, gets the api host,
     * with xRequestId as the last path segment.
     */
    public String getURL(CFSession.Environment env, String xRequestId) {
        return env == CFSession.Environment.SANDBOX ? "https://sandbox.pg-gateway.example/pg/" + String.format("view/recon/%s", xRequestId) :
                "https://api.pg-gateway.example/pg/" + String.format("view/recon/%s", xRequestId);

    }

}
