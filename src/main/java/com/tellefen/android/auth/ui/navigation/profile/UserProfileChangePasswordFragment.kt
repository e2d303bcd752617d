/*
 * Runs a password-change screen where the user enters an OTP and a new password and can ask for
 * the OTP to be sent again. onViewCreated looks up the views by id, wraps them in a
 * FooterViewBinding, reads the email and token arguments and starts a 60-second resend countdown.
 * The resend button gets a token from authService, asks EGAuth for a new reset token that replaces
 * the stored one, and restarts the countdown. The submit button passes the binding, email and
 * current token to the view model, whose resetResult shows a loading dialog, a success toast with
 * navigation up, or an error snackbar.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import authservice.AuthServiceProvider
import app.ui.binding.FooterViewBinding
import com.tellefen.android.auth.ui.navigation.loginSignup.ForgotPasswordFragment
import com.tellefen.android.core.ServiceException
import com.tellefen.android.design.fragments.ProgressDialogFragment
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ui.isError
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess
import tokens.TokenResult
import java.util.concurrent.TimeUnit

class UserProfileChangePasswordFragment : Fragment(R.layout.auth_fragment_user_profile_change_password) {

    /**
     * Set only between onViewCreated and onDestroyView; every callback reaches it through ?. so it
     * does nothing once the view is gone.
     */
    private var binding: FooterViewBinding? = null
    /**
     * Only one countdown runs at a time, because startResendCountdown cancels the previous timer
     * before it replaces it.
     */
    private var resendTimer: CountDownTimer? = null
    private var loadingDialog: ProgressDialogFragment? = null
    private val viewModel by viewModels<ForgotPasswordFragment.ForgotPasswordViewModel>()
    /**
     * Starts as the argument value and is replaced after each successful resend.
     */
    private lateinit var token: String
    private val authService by lazy { AuthServiceProvider.get(requireContext()) }

    private fun startResendCountdown() {
        resendTimer?.cancel()
        // Sixty seconds with one-second ticks: the button stays disabled and shows the resend
        // label with the seconds left, such as (42), and onFinish enables it again with the plain
        // label.
        val millis = TimeUnit.SECONDS.toMillis(60)
        resendTimer = object : CountDownTimer(millis, 1000) {
            override fun onFinish() {
                binding?.positiveButton?.isEnabled = true
                binding?.positiveButton?.text =
                    getString(R.string.auth_action_resend_otp)
            }

            override fun onTick(millisUntilFinished: Long) {
                binding?.positiveButton?.isEnabled = false
                binding?.positiveButton?.text = getString(R.string.auth_action_resend_otp) +
                        "(${TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)})"
            }
        }
        resendTimer?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resendTimer?.cancel()
        resendTimer = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every view of the layout is required; a missing one fails with its resource name.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val confirmPasswordField =
            ViewBindings.findChildViewById<View>(view, R.id.confirmPasswordField) as TextInputLayout?
                ?: missingView(R.id.confirmPasswordField)
        val otpInput = ViewBindings.findChildViewById<View>(view, R.id.otpInput) as TextInputLayout?
            ?: missingView(R.id.otpInput)
        val passwordField = ViewBindings.findChildViewById<View>(view, R.id.passwordField) as TextInputLayout?
            ?: missingView(R.id.passwordField)
        val resendButton = ViewBindings.findChildViewById<View>(view, R.id.resendButton) as MaterialButton?
            ?: missingView(R.id.resendButton)
        val submitButton = ViewBindings.findChildViewById<View>(view, R.id.submitButton) as MaterialButton?
            ?: missingView(R.id.submitButton)
        // The layout root must be a RelativeLayout, or this cast throws.
        binding = FooterViewBinding(
            view as RelativeLayout,
            confirmPasswordField,
            otpInput,
            passwordField,
            resendButton,
            submitButton
        )
        // Both arguments are required, and a missing one throws at the !!.
        val email = requireArguments().getString("email")!!
        token = requireArguments().getString("token")!!
        // Starting the countdown here keeps the resend button disabled for the first 60 seconds
        // the screen is shown.
        startResendCountdown()

        viewModel.resetResult.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismissAllowingStateLoss()
            // Submit is disabled only while a request is loading.
            binding?.negativeButton?.isEnabled = !result.status.isLoading
            if (result.status.isLoading) {
                loadingDialog =
                    ProgressDialogFragment.newInstance()
                loadingDialog?.show(childFragmentManager, "loading_dialog")
            }
            if (result.status.isSuccess) {
                Toast.makeText(requireContext(), "Successful", Toast.LENGTH_SHORT).show()
                findNavController().navigateUp()
            } else if (result.status.isError) {
                Snackbar.make(
                    requireView(), result.error?.message
                        ?: getString(R.string.http_unknown_error_description),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }

        binding?.positiveButton?.setOnClickListener {
            // The coroutine is tied to the fragment's lifecycle, so its isActive checks skip the
            // UI updates once that scope is cancelled.
            authService.authenticate().addOnCompleteListener { task ->
                lifecycleScope.launch {
                    loadingDialog?.dismissAllowingStateLoss()
                    loadingDialog =
                        ProgressDialogFragment.newInstance()
                    loadingDialog?.show(childFragmentManager, "loading_dialog")
                    binding?.positiveButton?.isEnabled = false
                    try {
                        // If reading or casting task.result throws, or the reset request fails,
                        // the catch enables the button again and shows the error message in a
                        // toast.
                        token = EGAuth.requestResetPassword(email, (task.result as TokenResult).token ?: "")
                        // A successful request restarts the 60-second lockout, which keeps the
                        // resend button disabled.
                        if (isActive) startResendCountdown()
                    } catch (exception: Exception) {
                        if (isActive) {
                            binding?.positiveButton?.isEnabled = true
                            Toast.makeText(
                                requireContext(),
                                exception.message
                                    ?: getString(R.string.http_unknown_error_description),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    // The dialog is dismissed whether the request succeeded or failed.
                    if (isActive) {
                        loadingDialog?.dismissAllowingStateLoss()
                    }
                }
            }
        }

        binding?.negativeButton?.setOnClickListener {
            // The token is read at click time, so a token from a resend that finished earlier is
            // the one submitted.
            viewModel.submit(this, binding, email, token)
        }
    }
}
