/*
 * Builds the analytics parameter map for configuration failures, putting the error's code and
 * message under error_code and error_message.
 */
package com.cashfree.pg.ui.hidden.dao;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

import java.util.HashMap;

public final class InitiationErrorParams extends HashMap<String, String> {
    final PaymentModesConfigListener parent;
    final CFErrorResponse cfErrorResponse;

    public InitiationErrorParams(PaymentModesConfigListener parent, CFErrorResponse cfErrorResponse) {
        this.parent = parent;
        this.cfErrorResponse = cfErrorResponse;
        // A null error response leaves the map empty instead of throwing.
        if (this.cfErrorResponse != null) {
            this.put("error_code", cfErrorResponse.getCode());
            this.put("error_message", cfErrorResponse.getMessage());
        }
    }
}
