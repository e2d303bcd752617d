/*
 * Turns a finished reCAPTCHA check into an email login: onComplete casts the held values to the
 * fragment, email and password, and on success with a non-empty token, while the fragment is
 * attached, marks the view model loading and runs the login coroutine on the IO dispatcher. Any
 * other outcome shows a failure toast if the fragment is still attached.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.tellefen.android.auth.ui.viewmodels.loginWithEmailPasswordCoroutine
import com.tellefen.android.core.ui.UiState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tokens.TokenResult

/**
 * Hears of the reCAPTCHA check that an email login waits on ([LoginSubmitAction]) and, with its
 * token, starts the login. The three values are the LoginFragment, the email and the password.
 */
class LoginCallback(val kind: Int, val first: Any, val second: Any, val third: Any) :
    OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        val fragment = this.first as LoginFragment
        val email = this.second as String
        val password = this.third as String
        if (task.isSuccessful) {
            val result = (task.result as TokenResult).token
            // A null token counts as empty, so it falls through to the failure toast.
            if ((result ?: "").length > 0) {
                if (fragment.isAdded) {
                    val viewModel = fragment.viewModel
                    val token = (task.result as TokenResult).token ?: ""
                    // Set before the launch, so the screen shows loading before the network call
                    // starts.
                    viewModel.result.value = UiState.loading()
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        loginWithEmailPasswordCoroutine(email, password, token, viewModel)
                    }
                }
                // Skips the toast even when the fragment was detached, so that case gets neither
                // login nor toast.
                return
            }
        }
        if (fragment.isAdded) {
            Toast.makeText(fragment.requireContext(), "Failed to login! Try again", Toast.LENGTH_SHORT).show()
        }
    }
}
