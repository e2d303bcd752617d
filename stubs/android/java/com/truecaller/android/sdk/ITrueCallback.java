// Stand-in for the Truecaller SDK (not served by any registry here): only what the app calls.
package com.truecaller.android.sdk;

/** Receives the outcome of a Truecaller profile request. */
public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile profile);

    void onFailureProfileShared(TrueError error);

    void onVerificationRequired(TrueError error);
}
