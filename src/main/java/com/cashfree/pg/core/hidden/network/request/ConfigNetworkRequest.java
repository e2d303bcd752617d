/*
 * Fetches the order config for a payment session. execute installs a NetworkConnectionCheck and
 * the listener, then sends a request with no body and the default headers to a URL built from the
 * session's environment and payment session ID. A ProfileUpdateImpl parser reads the reply. The
 * class extends NetworkRequest directly, so no integrity token header is added.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.network.ContentType;
import com.cashfree.pg.network.ProfileUpdateImpl;
import com.cashfree.pg.network.NetworkRequest;
import com.cashfree.pg.network.StatsBarAnimationContent;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import networkchecks.NetworkConnectionCheck;

public class ConfigNetworkRequest extends NetworkRequest {

    public ConfigNetworkRequest(ExecutorService executorService) {
        super("ConfigNetworkRequest",
                ContentType.APPLICATION_JSON,
                new ProfileUpdateImpl(),
                executorService
        );
    }

    public void execute(CFSession cfSession,
                        INetworkDetails networkDetails,
                        StatsBarAnimationContent responseListener) {
        // A null networkDetails stops here with NullPointerException, before any check or request
        // is set up.
        Objects.requireNonNull(networkDetails);
        setNetworkChecks(new NetworkConnectionCheck(networkDetails, 0));
        setResponseListener(responseListener);


        // The payment session ID fills the platform parameter of getURL, and null is passed as the
        // body.
        super.execute(
                getURL(cfSession.getCFEnvironment(), cfSession.getPaymentSessionID()),
                null,
                networkDetails.getDefaultHeaders()
        );
    }

    @Override
    public String getDescription() {
        return getIdentifier();
    }

    /**
     * Only SANDBOX maps to the sandbox host; PRODUCTION or null gets the api host. For example,
     * session ID abc becomes the path orders/abc/config.
     */
    public String getURL(CFSession.Environment env, String platform) {
        return env == CFSession.Environment.SANDBOX ? "https://sandbox.pg-gateway.example/pg/" + String.format("orders/%s/config", platform) :
                "https://api.pg-gateway.example/pg/" + String.format("orders/%s/config", platform);

    }

}
