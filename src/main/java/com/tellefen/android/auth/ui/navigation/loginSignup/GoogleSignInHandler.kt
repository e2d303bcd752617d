/*
 * Starts Google sign-in for LoginFragment and handles its result. onComplete launches the
 * fragment's googleSignInLauncher with the fragment's googleSignInClient. onActivityResult reads the
 * signed-in account, stores its ID token on the fragment and passes it with the fragment's
 * trueProfile to viewModel.loginWithGoogle. Failures are reported in a Snackbar.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import com.tellefen.jeemainpreparation.app.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.gms.tasks.OnCompleteListener

/**
 * Handler for Google Sign-In activity result
 */
class GoogleSignInHandler(
    val fragment: LoginFragment
) : ActivityResultCallback<Intent?>, OnCompleteListener<Void> {

    override fun onActivityResult(result: Intent?) {
        try {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result)
            val account = task.getResult(ApiException::class.java)
            val idToken = account.idToken

            // An account without an ID token cannot be authenticated, so the generic unknown-error
            // text is shown instead.
            if (idToken != null) {
                val profile = fragment.trueProfile
                fragment.googleToken = idToken
                fragment.viewModel.loginWithGoogle(idToken, null, null, profile)
            } else {
                val view = fragment.requireView()
                Snackbar.make(view, view.resources.getText(R.string.http_unknown_error_description), Snackbar.LENGTH_SHORT).show()
            }
        } catch (e: ApiException) {
            // 12501: the user cancelled the sign-in
            if (e.statusCode != 12501) {
                val view = fragment.requireView()
                val statusCode = e.statusCode
                // Code 12500 and code 12502 get fixed messages. Any other code is shown with its
                // name from CommonStatusCodes.getStatusCodeString.
                val message = when (statusCode) {
                    12500 -> "A non-recoverable sign in failure occurred"
                    12501 -> "Sign in action cancelled"
                    12502 -> "Sign-in in progress"
                    else -> CommonStatusCodes.getStatusCodeString(statusCode)
                }
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The finished task's result is not read. Any completion launches sign-in with the request
     * value held at that moment.
     */
    override fun onComplete(task: Task<Void>) {
        val signInRequest = fragment.googleSignInClient
        fragment.googleSignInLauncher.launch(signInRequest)
    }
}
