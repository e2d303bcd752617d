/*
 * Runs the screen that checks a one-time code sent by email. onViewCreated binds the required
 * views, shows the lowercased address, starts a 60-second countdown that keeps the binding's
 * actionButton disabled, and observes the view model's result. Submitting sets that result to
 * loading and launches SubmitOtpCoroutine2; the observer then shows a progress dialog, navigates
 * on success or shows a snackbar on error.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.binding.SheetLayoutBinding
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.fragments.ProgressDialogFragment
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import androidx.navigation.fragment.findNavController
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.tellefen.android.core.extensions.appendArguments
import java.util.concurrent.TimeUnit
import com.tellefen.android.core.ui.isError
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess
import androidx.viewbinding.ViewBindings.findChildViewById
import androidx.navigation.navOptions

/**
 * Expects string arguments email and token; an optional request argument decides where a success
 * leads.
 */
internal class VerifyEmailOTPFragment : Fragment(R.layout.auth_fragment_verify_email) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every handler reads it through safe
     * calls.
     */
    var binding: SheetLayoutBinding? = null
    /**
     * Lazy holders read through .value; the first read throws if the argument is missing, which
     * for email happens in onViewCreated and for token only on submit.
     */
    val email = lazy { requireArguments().getString("email")!! }
    val token = lazy { requireArguments().getString("token")!! }
    /**
     * Holds the dialog shown for the latest loading state so the next emission can dismiss it.
     */
    private var loadingDialog: ProgressDialogFragment? = null
    private lateinit var countDownTimer: CountDownTimer

    /**
     * Keeps the submission state in a view model so it outlives view recreation; it starts in the
     * initialized state.
     */
    class VerifyEmailViewModel : ViewModel() {
        val result: MutableLiveData<UiState<String, ServiceException>> =
            MutableLiveData(UiState.Factory.initialized())
    }

    val viewModel = viewModels<VerifyEmailViewModel>()

    override fun onDestroyView() {
        // Cancelling first stops further ticks from touching the view once it is destroyed.
        countDownTimer.cancel()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each required view is looked up in the inflated layout; a missing one fails at once with
        // its resource name.
        val emailAddress = findChildViewById<AppCompatTextView>(view, R.id.emailAddress)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.emailAddress))
        val otpInput = findChildViewById<TextInputLayout>(view, R.id.otpInput)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.otpInput))
        val resendButton = findChildViewById<MaterialButton>(view, R.id.resendButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.resendButton))
        val submitButton = findChildViewById<MaterialButton>(view, R.id.submitButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.submitButton))
        binding = SheetLayoutBinding(view as RelativeLayout, emailAddress, otpInput, resendButton, submitButton)

        emailAddress.text = email.value.lowercase()
        // Ticks once a second for 60 seconds; each tick shows the remaining seconds, truncated, so
        // 45,500 ms left reads (45).
        countDownTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(60), 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.actionButton?.isEnabled = false
                binding?.actionButton?.text =
                    getString(R.string.auth_action_resend_otp) + "(${TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)})"
            }

            override fun onFinish() {
                binding?.actionButton?.isEnabled = true
                binding?.actionButton?.text = getString(R.string.auth_action_resend_otp)
            }
        }.start()

        viewModel.value.result.observe(viewLifecycleOwner) {
            // Every emission first dismisses the previous dialog, so a loading state followed by
            // success or error leaves none showing.
            loadingDialog?.dismissAllowingStateLoss()
            // The footer is disabled only while loading, which blocks a second submit during a
            // request.
            binding?.footerView?.isEnabled = !it.state.isLoading

            if (it.state.isLoading) {
                loadingDialog = ProgressDialogFragment.newInstance()
                loadingDialog!!.show(childFragmentManager, "loading_dialog")
            }

            when {
                // A verification from the login (no sign-up "request") goes back to the login,
                // where the verified address now signs in.
                it.state.isSuccess && requireArguments().getString("request") == null -> {
                    // Pops back to auth-login without removing it.
                    findNavController().popBackStack("auth-login", false)
                }

                // A sign-up success continues to phone verification, passing this screen's
                // arguments to appendArguments on the deep link.
                it.state.isSuccess -> {
                    val builder = Uri.parse("tellefen://auth/verify-phone").buildUpon()
                    builder.appendArguments(requireArguments())
                    findNavController()
                        .navigate(
                            builder.build(),
                            navOptions(PhoneNavOptions)
                        )
                }

                // Falls back to the generic unknown-error text when the error has no message.
                it.state.isError -> {
                    Snackbar.make(
                        requireView(),
                        it.error?.message
                            ?: getString(R.string.http_unknown_error_description),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Resend goes back to the screen that asks for a code, with this screen's arguments.
        binding?.actionButton?.setOnClickListener {
            val resend = Uri.parse("tellefen://auth/email-verification").buildUpon()
                .appendQueryParameter("title", "Verify email address")
            resend.appendArguments(requireArguments())
            findNavController().navigate(resend.build(), navOptions(NavOptionsLambda))
        }

        binding?.footerView?.setOnClickListener {
            // A missing field yields "", which then counts as a missing OTP; the code is trimmed.
            val otp = ((binding?.inputLayout as TextInputLayout?)?.editText?.text?.toString() ?: "").trim()
            if (otp.isEmpty()) {
                Toast.makeText(requireContext(), "OTP Required", Toast.LENGTH_LONG).show()
            } else {
                val vm = viewModel.value
                // Loading is set before the request, which is tied to the view model.
                vm.result.value = UiState.loading()
                // viewModelScope is cancelled only when the view model is cleared, so the request
                // is not tied to this view's lifecycle.
                vm.viewModelScope.launch {
                    SubmitOtpCoroutine2(email.value, otp, token.value, vm).run()
                }
            }
        }
    }
}
