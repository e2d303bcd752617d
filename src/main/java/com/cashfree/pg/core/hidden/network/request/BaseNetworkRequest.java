/*
 * Builds and sends the payment-session requests shared by the payment classes. A subclass passes
 * its identifier, parser and executor up through the constructor. Its own execute overload then
 * calls execute here, which turns the environment into a URL and hands the URL, body and headers
 * to NetworkRequest. Headers come from getHeaders, which adds a stored integrity token when there
 * is one.
 */
package com.cashfree.pg.core.hidden.network.request;

import com.cashfree.pg.base.RequestBody;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.network.ContentType;
import com.cashfree.pg.network.NetworkRequest;
import com.cashfree.pg.network.ResponseParser;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public abstract class BaseNetworkRequest extends NetworkRequest {

    public BaseNetworkRequest(String identifier, ContentType acceptContentType, ResponseParser responseParser, ExecutorService executorService) {
        super(identifier, acceptContentType, responseParser, executorService);
    }

    /**
     * The URL is resolved from env before delegating, so every subclass using this path reaches
     * the same sessions endpoint and differs only in the body it sends.
     */
    public void execute(RequestBody requestBody, CFSession.Environment env, Map<String, String> headers) {
        super.execute(getURL(env), requestBody, headers);
    }

    @Override
    public String getDescription() {
        return getIdentifier();
    }

    public Map<String, String> getHeaders(INetworkDetails networkDetails) {
        Map<String, String> headers = networkDetails.getDefaultHeaders();

        // The token is read from the persistence singleton on each call, so a token stored after
        // construction is still used; a null or empty token leaves the header out.
        String integrityToken = CFPersistence.getInstance().getIntegrityToken();
        if (integrityToken != null && !integrityToken.isEmpty()) {
            // The token goes into the map that getDefaultHeaders returned, not into a new map.
            headers.put("X-INTEGRITY-TOKEN", integrityToken);
        }

        return headers;
    }

    /**
     * Only PRODUCTION maps to the api host; any other value, null included, gets the sandbox host.
     */
    public String getURL(CFSession.Environment env) {
        return CFSession.Environment.PRODUCTION == env ?
                "https://api.pg-gateway.example/pg/orders/sessions/app" :
                "https://sandbox.pg-gateway.example/pg/orders/sessions/app";
    }

}
