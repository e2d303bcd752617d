// Stand-in for the Truecaller SDK (not served by any registry here): only what the app calls.
// Sign-in through Truecaller finds no account, so no profile is ever shared.
package com.truecaller.android.sdk;

/** The profile that Truecaller would share on sign-in. */
public class TrueProfile {
}
