/*
 * Builds the analytics parameter map for static configuration failures, filled on construction
 * with the error's code and message under error_code and error_message.
 */
package com.cashfree.pg.ui.hidden.dao;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

import java.util.HashMap;

public final class StaticInitiationErrorParams extends HashMap<String, String> {
    final StaticConfigListener parent;
    final CFErrorResponse cfErrorResponse;

    public StaticInitiationErrorParams(StaticConfigListener parent, CFErrorResponse cfErrorResponse) {
        this.parent = parent;
        this.cfErrorResponse = cfErrorResponse;
        // The error response is read directly here, so it must be non-null.
        this.put("error_code", cfErrorResponse.getCode());
        this.put("error_message", cfErrorResponse.getMessage());
    }
}
