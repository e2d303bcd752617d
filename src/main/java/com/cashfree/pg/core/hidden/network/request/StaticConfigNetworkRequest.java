/*
 * Fetches UI config from a separate receiver host. execute installs a NetworkConnectionCheck and
 * the listener, then sends a request with no body and the default headers to a URL that carries
 * the payment session ID and the environment name as query values. A ProfileUpdateImpl parser
 * reads the reply, and no integrity token header is added.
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

public class StaticConfigNetworkRequest extends NetworkRequest {

    public StaticConfigNetworkRequest(ExecutorService executorService) {
        super("StaticConfigNetworkRequest",
                ContentType.APPLICATION_JSON,
                new ProfileUpdateImpl(),
                executorService
        );
    }

    public void execute(CFSession cfSession,
                        INetworkDetails networkDetails,
                        StatsBarAnimationContent responseListener) {
        // A null networkDetails throws NullPointerException here, before any check or request is
        // set up.
        Objects.requireNonNull(networkDetails);
        setNetworkChecks(new NetworkConnectionCheck(networkDetails, 3));
        setResponseListener(responseListener);


        // The payment session ID fills the platform parameter, which becomes the session_id query
        // value.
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
     * The host is the same for every env; env only appears as its enum name, so SANDBOX gives
     * environment=SANDBOX. A null env throws NullPointerException from env.name().
     */
    public String getURL(CFSession.Environment env, String platform) {
        return String.format("https://receiver.pg-gateway.example/pgnextgenconsumer/uiapi/external/config/?platform=android&session_id=%s&environment=%s", platform, env.name());

    }

}
