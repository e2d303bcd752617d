/*
 * Drives the password-reset screen. onViewCreated binds the form by hand, reads the email and
 * token from the arguments and locks the resend button for 60 s. Resend runs an authentication
 * task, then EGAuth.requestResetPassword, whose result replaces token. Submit hands the form and
 * the current token to the nested view model, which validates it, calls EGAuth.changePassword and
 * publishes loading, success or error through resetResult. The fragment observes resetResult to
 * show a progress dialog and toasts, and on success it returns to the login destination.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.ui.binding.FooterViewBinding
import authservice.AuthServiceProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.isError
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.android.design.fragments.ProgressDialogFragment
import com.tellefen.jeemainpreparation.app.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import tokens.TokenResult

/**
 * Resets a forgotten password: the code mailed to [email] (requested under [token]) and the new
 * password, typed twice. The code can be sent again after 60 s, which gives a new token.
 */
class ForgotPasswordFragment : Fragment(R.layout.auth_fragment_user_profile_change_password) {

    /**
     * Cleared in onDestroyView. Every use goes through ?., so task callbacks that arrive after the
     * view is gone leave the views alone.
     */
    var binding: FooterViewBinding? = null
    /**
     * viewModels() returns a Lazy, so the view model is reached through .value. It belongs to the
     * fragment, so resetResult survives a rebuilt view.
     */
    val viewModel = viewModels<ForgotPasswordViewModel>()
    /**
     * Read from the arguments in onViewCreated and replaced after each successful resend. The
     * submit click reads it at that moment, so the newest token goes with the code.
     */
    lateinit var token: String
    /**
     * At most one countdown runs, because startResendCountdown cancels the previous one before
     * starting another.
     */
    private var resendTimer: CountDownTimer? = null
    private var loadingDialog: ProgressDialogFragment? = null
    private val authService by lazy { AuthServiceProvider.get(requireContext()) }

    /**
     * Locks the resend button for 60 s and updates it once a second. toSeconds truncates, so 42
     * 500 ms left shows the resend text followed by (42).
     */
    private fun startResendCountdown() {
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(60), 1000) {
            // At the end, resend is enabled again and the count is dropped from its label.
            override fun onFinish() {
                binding?.positiveButton?.isEnabled = true
                binding?.positiveButton?.text = getString(R.string.auth_action_resend_otp)
            }

            override fun onTick(millisUntilFinished: Long) {
                binding?.positiveButton?.isEnabled = false
                binding?.positiveButton?.text = getString(R.string.auth_action_resend_otp) +
                        "(${TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)})"
            }
        }.start()
    }

    /**
     * The timer is cancelled here because its callbacks write to the button.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resendTimer?.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FooterViewBinding(
            view as RelativeLayout,
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.confirmPasswordField)!!,
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.otpInput)!!,
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.passwordField)!!,
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.resendButton)!!,
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.submitButton)!!
        )
        // Both arguments are required; if one is missing, !! throws here.
        val email = requireArguments().getString("email")!!
        token = requireArguments().getString("token")!!
        // The lock starts as soon as the screen opens, as it does for a freshly sent code.
        startResendCountdown()

        // Each new state first dismisses the dialog left by the previous one, so at most one
        // progress dialog is up. Submit is disabled only while loading.
        viewModel.value.resetResult.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismissAllowingStateLoss()
            binding?.negativeButton?.isEnabled = !result.state.isLoading
            if (result.state.isLoading) {
                loadingDialog = ProgressDialogFragment.newInstance()
                loadingDialog?.show(childFragmentManager, "loading_dialog")
            }
            if (result.state.isSuccess) {
                // The new password signs in from the login screen.
                Toast.makeText(requireContext(), R.string.auth_password_changed, Toast.LENGTH_SHORT).show()
                // inclusive is false, so the screen named "auth-login" stays and becomes the top
                // of the stack.
                findNavController().popBackStack("auth-login", false)
            } else if (result.state.isError) {
                Toast.makeText(
                    requireContext(),
                    result.error?.message ?: getString(R.string.http_unknown_error_description),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Sends the code again, behind a new reCAPTCHA check; the new token replaces the old one.
        binding?.positiveButton?.setOnClickListener {
            // Disabled during the check so the code isn't requested twice. Both failure paths
            // below enable it again, and success starts a new lock.
            binding?.positiveButton?.isEnabled = false
            // The listener continues inside lifecycleScope, so it can call the suspending
            // requestResetPassword.
            authService.authenticate().addOnCompleteListener { task ->
                lifecycleScope.launch {
                    if (!task.isSuccessful) {
                        binding?.positiveButton?.isEnabled = true
                        Toast.makeText(
                            requireContext(),
                            task.exception?.message ?: getString(R.string.http_unknown_error_description),
                            Toast.LENGTH_LONG
                        ).show()
                        return@launch
                    }
                    try {
                        // A null token is sent as an empty string. Only a ServiceException is
                        // turned into a toast here.
                        token = EGAuth.requestResetPassword(email, (task.result as TokenResult).token ?: "")
                        startResendCountdown()
                    } catch (exception: ServiceException) {
                        binding?.positiveButton?.isEnabled = true
                        Toast.makeText(
                            requireContext(),
                            exception.message ?: getString(R.string.http_unknown_error_description),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }

        binding?.negativeButton?.setOnClickListener {
            // Passes token as it is now, so a code from a later resend is checked with that
            // resend's token.
            viewModel.value.submit(this, binding, email, token)
        }
    }

    /**
     * Owns the reset state. Its submit reports form problems itself, and only a form that passes
     * every check reaches resetPassword.
     */
    class ForgotPasswordViewModel : ViewModel() {
        val resetResult = MutableLiveData<UiState<Any?, ServiceException>>(UiState.initialized())

        /**
         * Checks the form (code, new password, its confirmation) and resets the password; only
         * the code is trimmed, and the checks run in order and show the first failure.
         */
        fun submit(fragment: Fragment, binding: FooterViewBinding?, email: String, token: String) {
            // secondLayout holds the code, thirdLayout the new password and firstLayout its
            // confirmation. A null binding reads as empty, so the code check fails first.
            val otp = (binding?.secondLayout?.editText?.text?.toString() ?: "").trim()
            val password = binding?.thirdLayout?.editText?.text?.toString() ?: ""
            val confirmPassword = binding?.firstLayout?.editText?.text?.toString() ?: ""
            val problem = when {
                otp.isEmpty() -> "OTP Required"
                password.isEmpty() -> "Password Required"
                // Neither password is trimmed, so "abc" and "abc " don't match.
                confirmPassword != password -> "Confirm password don't match"
                else -> return resetPassword(email, otp, token, password)
            }
            Toast.makeText(fragment.requireContext(), problem, Toast.LENGTH_LONG).show()
        }

        /** Sets the new password with the mailed code; the outcome lands in [resetResult]. */
        fun resetPassword(email: String, otp: String, token: String, password: String) {
            // Loading is set before the coroutine starts, so the observer shows the dialog and
            // disables submit at once.
            resetResult.value = UiState.loading()
            viewModelScope.launch {
                resetResult.value = try {
                    EGAuth.changePassword(token, email, otp, password)
                    UiState.success(null)
                } catch (e: ServiceException) {
                    // Only a ServiceException becomes an error state. Success carries no data.
                    UiState.error(e)
                }
            }
        }
    }
}
