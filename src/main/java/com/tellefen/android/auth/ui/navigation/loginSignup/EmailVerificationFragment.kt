/*
 * Collects an email address, checks it on every edit, and on submit gets a token from the auth
 * service, then hands the action, email and token to a coroutine whose outcome ends up in the
 * ViewModel's uiState. onViewCreated binds the views by hand, wires the click and text listeners,
 * and observes uiState. That observer drives the loading dialog, the field's enabled state, the
 * error footer and, on success, navigation to a deep link chosen by the action argument. Because
 * uiState lives in the ViewModel, a recreated view redraws the last state, and a prefilled email
 * submits automatically only on first creation.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.binding.SheetLayoutBinding
import authservice.AuthServiceProvider
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.appendArguments
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.fragments.ProgressDialogFragment
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.viewbinding.ViewBindings
import com.tellefen.android.core.ui.isError
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess
import kotlinx.coroutines.launch
import tokens.TokenResult
import validation.isValidEmail

class EmailVerificationFragment :
    Fragment(R.layout.auth_fragment_default_email_action),
    View.OnClickListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Defaults to "email_verification". On success that value picks the verify-email route, and
     * any other value picks the forgot-password route.
     */
    private val action by lazy {
        requireArguments().getString("action", "email_verification")!!
    }

    /**
     * Set only once all four views are found and cleared in onDestroyView. Outside that window
     * every binding access below is a null-safe no-op.
     */
    var binding: SheetLayoutBinding? = null

    /** The email field, the binding's input layout. */
    private val inputLayout get() = binding?.inputLayout as TextInputLayout?
    private val viewModel: EmailVerificationViewModel by viewModels()
    private val authService by lazy { AuthServiceProvider.get(requireContext()) }
    private var progressDialog: ProgressDialogFragment? = null

    /**
     * Sets or clears the field's error and returns the result. It runs on submit and after every
     * edit, so the error disappears as soon as the text becomes valid.
     */
    private fun validateEmail(): Boolean {
        return if (!isValidEmail(getEmail())) {
            inputLayout?.error =
                getString(R.string.auth_provide_valid_email_address)
            false
        } else {
            inputLayout?.error = null
            true
        }
    }

    private fun getEmail(): String = inputLayout?.editText?.text?.toString()?.trim() ?: ""

    override fun onClick(v: View?) {
        if (v?.id == R.id.submitButton) {
            // An invalid email only shows the field error. uiState is left untouched.
            if (!validateEmail()) return

            // With the reCAPTCHA token, the code is requested for the action; the result lands
            // in uiState.
            viewModel.uiState.value = UiState.loading()
            // Loading is published before the token request, which disables the field until the
            // request settles.
            authService.authenticate().addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // Resets to the same initialized state the ViewModel starts with, so a failed
                    // token request shows no error message.
                    viewModel.uiState.value = UiState.Factory.initialized()
                    return@addOnCompleteListener
                }
                lifecycleScope.launch {
                    // getEmail is read when the token arrives, not at click time. The field is
                    // disabled while loading, so the text cannot change in between. A null token
                    // is sent as "".
                    SubmitEmailVerificationCoroutine(viewModel, action, getEmail(), (task.result as TokenResult).token ?: "")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone. The fragment and its ViewModel can outlive
        // the view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Id of the view that is checked next, reported if it is missing
        var missingId = R.id.emailTextField
        // missingId is advanced before each lookup. If, say, errorLayout is absent, the chain
        // stops with missingId = R.id.errorLayout, and the throw below names that view.
        val emailTextField = ViewBindings.findChildViewById<View>(view, R.id.emailTextField) as TextInputLayout?
        if (emailTextField != null) {
            missingId = R.id.errorLayout
            val errorLayout = ViewBindings.findChildViewById<View>(view, R.id.errorLayout) as LinearLayout?
            if (errorLayout != null) {
                missingId = R.id.error_text
                val errorText = ViewBindings.findChildViewById<View>(view, R.id.error_text) as AppCompatTextView?
                if (errorText != null) {
                    missingId = R.id.submitButton
                    val submitButton = ViewBindings.findChildViewById<View>(view, R.id.submitButton) as MaterialButton?
                    if (submitButton != null) {
                        binding =
                            SheetLayoutBinding(
                                view as RelativeLayout,
                                emailTextField,
                                errorLayout,
                                errorText,
                                submitButton,
                            )

                        // The prefill happens before the TextWatcher is attached, so it does not
                        // trigger validation on its own.
                        inputLayout?.editText?.setText(requireArguments().getString("email") ?: "")

                        binding?.actionButton?.setOnClickListener(this)

                        inputLayout?.editText?.addTextChangedListener(
                            object : TextWatcher {
                                override fun beforeTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int,
                                ) {
                                }

                                override fun onTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int,
                                ) {
                                }

                                override fun afterTextChanged(s: Editable?) {
                                    validateEmail()
                                }
                            },
                        )

                        // Runs again with the current value each time a view is created, so a
                        // recreated view shows the latest state.
                        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
                            progressDialog = progressDialog
                                ?: childFragmentManager.findFragmentByTag("loading_dialog") as? ProgressDialogFragment
                            // After recreation the field is null, so the dialog restored by the
                            // child fragment manager is found by its tag. Any dialog is dismissed
                            // on each emission, and a new one is shown only while loading, so
                            // consecutive loading emissions do not stack dialogs.
                            progressDialog?.dismissAllowingStateLoss()

                            inputLayout?.isEnabled = !uiState.state.isLoading

                            if (uiState.state.isLoading) {
                                progressDialog = ProgressDialogFragment.newInstance()

                                progressDialog?.show(childFragmentManager, "loading_dialog")
                            }

                            binding?.footerView?.visibility =
                                if (uiState.state.isError) View.VISIBLE else View.GONE

                            // Uses the error's message when present, otherwise a generic string
                            // resource.
                            if (uiState.state.isError) {
                                (binding?.statusView as AppCompatTextView?)?.text =
                                    uiState.error?.message ?: getString(R.string.http_unknown_error_description)
                            }

                            if (uiState.state.isSuccess) {
                                // The link starts from the action's route, then carries the
                                // fragment's arguments through appendArguments, followed by the
                                // email and uiState.data as token ("" if null).
                                findNavController()
                                    .navigate(
                                        Uri
                                            .parse(
                                                if (action == "email_verification") "exampleapp://auth/verify-email" else "exampleapp://auth/forgot-password",
                                            ).buildUpon()
                                            .apply { appendArguments(requireArguments()) }
                                            .appendQueryParameter("email", getEmail())
                                            .appendQueryParameter("token", uiState.data ?: "")
                                            .build(),
                                        navOptions(NavOptionsLambda),
                                    )
                            }
                        }

                        // Submits automatically only for a non-empty email argument on first
                        // creation. savedInstanceState is non-null after recreation, which
                        // prevents a second request.
                        if ((requireArguments().getString("email") ?: "").isNotEmpty() && savedInstanceState == null) {
                            binding?.actionButton?.performClick()
                        }
                        return
                    }
                }
            }
        }
        // Reached only when one of the four views was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class EmailVerificationViewModel : ViewModel() {
        /**
         * Starts initialized. Because it is obtained through viewModels(), it survives
         * configuration changes along with the last state.
         */
        val uiState = MutableLiveData<UiState<String, ServiceException>>(UiState.Factory.initialized())
    }
}
