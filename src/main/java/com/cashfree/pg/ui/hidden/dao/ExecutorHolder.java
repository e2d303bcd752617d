/*
 * Holds an ExecutorService in a public final field and declares an empty ExecutorMarker interface.
 */
package com.cashfree.pg.ui.hidden.dao;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {
    public final ExecutorService executor;

    public ExecutorHolder(ExecutorService executor) {
        this.executor = executor;
    }

    public interface ExecutorMarker {
    }
}
