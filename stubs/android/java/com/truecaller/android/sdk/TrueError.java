// Stand-in for the Truecaller SDK (not served by any registry here): only what the app calls.
package com.truecaller.android.sdk;

/** Why a Truecaller profile request failed. */
public class TrueError {
    /** No Truecaller account on this device. */
    public static final int ERROR_TYPE_NO_ACCOUNT = 1;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
