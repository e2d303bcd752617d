/*
 * Collects the email sign-up form and sends it to the server to be checked. submit parses the date
 * of birth and runs the field checks in order. It then builds an EmailValidateRequest, sets the
 * activity-scoped SignupViewModel's result to loading and starts signupWithEmailValidateCoroutine.
 * The result observer shows a progress dialog while loading and a toast on error. On success it
 * resets the result and follows a deep link to email verification, carrying the checked request as
 * JSON.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.ApiClient
import app.auth.dto.EmailValidateRequest
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.tellefen.android.auth.ui.viewmodels.SignupViewModel
import com.tellefen.android.auth.ui.viewmodels.signupWithEmailValidateCoroutine
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.isError
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.android.design.fragments.ProgressDialogFragment
import com.tellefen.jeemainpreparation.app.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import validation.isValidEmail

/**
 * Creates an account with email: the form is checked by the server (create/email-validate), then
 * the email address and a phone number are verified, and the account is made at the end of the
 * phone step.
 */
class SignUpEmailFragment : Fragment(R.layout.auth_fragment_signup_email) {

    /** The form's views. */
    class Binding(view: View) {
        val nameLayout: TextInputLayout = view.findViewById(R.id.nameLayout)
        val emailLayout: TextInputLayout = view.findViewById(R.id.emailLayout)
        val passwordLayout: TextInputLayout = view.findViewById(R.id.passwordLayout)
        val phoneLayout: TextInputLayout = view.findViewById(R.id.phoneLayout)
        val dayLayout: TextInputLayout = view.findViewById(R.id.dayLayout)
        val monthLayout: TextInputLayout = view.findViewById(R.id.monthLayout)
        val yearLayout: TextInputLayout = view.findViewById(R.id.yearLayout)
        val genderChipGroup: ChipGroup = view.findViewById(R.id.genderChipGroup)
        val maleChip: Chip = view.findViewById(R.id.maleChip)
        val femaleChip: Chip = view.findViewById(R.id.femaleChip)
        val submitButton: Button = view.findViewById(R.id.submitButton)
    }

    /**
     * Null outside the view's lifetime. Every check and submit reads the views through it.
     */
    var binding: Binding? = null
    /**
     * Shared with the activity, so its result outlives this fragment's view and is delivered again
     * to a new observer.
     */
    val viewModelLazy = activityViewModels<SignupViewModel>()
    /**
     * Set only after all three date parts parse.
     */
    var dateOfBirth: Date? = null
    private var progressDialog: ProgressDialogFragment? = null

    /**
     * A layout with no EditText reads as empty.
     */
    private fun TextInputLayout.text() = editText?.text?.toString() ?: ""

    /** Shows [message] on [layout] when [valid] is false, and clears it otherwise. */
    private fun check(layout: TextInputLayout?, valid: Boolean, message: String): Boolean {
        layout?.error = if (valid) null else message
        return valid
    }

    /**
     * Whitespace alone counts as empty: "  " fails, " A " passes.
     */
    fun validateName() = binding?.nameLayout.let { check(it, (it?.text() ?: "").trim().isNotEmpty(), "Enter your name") }

    fun validateEmail() = binding?.emailLayout.let { check(it, isValidEmail(it?.text()?.trim()), getString(R.string.auth_provide_valid_email_address)) }

    /**
     * Every character counts as typed: "abcdef" passes, "abcde" fails.
     */
    fun validatePassword() = binding?.passwordLayout.let { check(it, (it?.text() ?: "").length >= 6, "Use at least 6 characters") }

    /**
     * Spaces are removed first. What remains must be at least 7 characters, each a digit or '+'.
     * "+91 98765" becomes "+9198765", 8 characters, and passes; "98-765-43" fails on '-'.
     */
    fun validatePhone() = binding?.phoneLayout.let { check(it, (it?.text() ?: "").replace(" ", "").let { p -> p.length >= 7 && p.all { c -> c.isDigit() || c == '+' } }, "Enter a valid phone number") }

    fun validateGender(): Boolean {
        // View.NO_ID means no chip is checked. Gender has no layout to carry an error, so a toast
        // reports it.
        val chosen = binding?.genderChipGroup?.checkedChipId != View.NO_ID
        if (!chosen) Toast.makeText(requireContext(), "Choose your gender", Toast.LENGTH_SHORT).show()
        return chosen
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = Binding(view)
        binding?.submitButton?.setOnClickListener { submit() }

        // Each state first dismisses the dialog from the previous one and forgets it.
        viewModelLazy.value.result.observe(viewLifecycleOwner) { state ->
            progressDialog?.dismissAllowingStateLoss()
            progressDialog = null
            if (state.state.isLoading) {
                progressDialog = ProgressDialogFragment.newInstance().apply { show(this@SignUpEmailFragment.childFragmentManager, "loading_dialog") }
            }
            if (state.state.isSuccess) {
                // The checked form travels on through the email and phone steps as "request".
                val request = state.data!!
                // Reset before navigating. LiveData hands its latest value to each new observer,
                // so a success left here would navigate again when this view is rebuilt.
                viewModelLazy.value.result.value = UiState.initialized()
                // The title, the email, the action and the request as Gson JSON travel as query
                // parameters of the deep link, which Uri.Builder encodes.
                findNavController().navigate(
                    Uri.parse("tellefen://auth/email-verification").buildUpon()
                        .appendQueryParameter("title", "Verify email address")
                        .appendQueryParameter("email", request.email)
                        .appendQueryParameter("action", "email_verification")
                        .appendQueryParameter("request", ApiClient.gson.toJson(request))
                        .build(),
                    navOptions(SignupNavOptions.SIGNUP_NAV_OPTIONS)
                )
            } else if (state.state.isError) {
                Toast.makeText(
                    requireContext(),
                    state.error?.message ?: getString(R.string.http_unknown_error_description),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /** Checks the form and has the server check it. */
    private fun submit() {
        try {
            // A blank or non-numeric part of the date lands in the catch. Calendar's month is
            // zero-based: 12, 3 and 2005 give 12 March 2005.
            val calendar = Calendar.getInstance()
            // Calendar is lenient by default, so an impossible day rolls over instead of failing:
            // day 31 with month 4 gives 1 May.
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(binding?.dayLayout?.text() ?: ""))
            calendar.set(Calendar.MONTH, Integer.parseInt(binding?.monthLayout?.text() ?: "") - 1)
            calendar.set(Calendar.YEAR, Integer.parseInt(binding?.yearLayout?.text() ?: ""))
            // Starts from the current moment, so the hour and minute are those of the time submit
            // ran.
            dateOfBirth = calendar.time
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Please enter valid date of birth", Toast.LENGTH_SHORT).show()
            return
        }
        // The validators stop at the first that fails.
        if (validateName() && validateEmail() && validatePassword() && validatePhone() && validateGender()) {
            // Copied into a local so the views below need no null checks. If the view is already
            // gone, submit simply stops.
            val binding = binding ?: return
            // A checked chip other than these two maps to the "other" string. The choice is
            // lowercased with Locale.ROOT before sending.
            val gender = when (binding.genderChipGroup.checkedChipId) {
                binding.maleChip.id -> getString(R.string.auth_male)
                binding.femaleChip.id -> getString(R.string.auth_female)
                else -> getString(R.string.auth_other)
            }
            // 'Z' is quoted, so it is written as a literal: 2005-03-12T14:05Z.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US)
            // Name and email are sent trimmed, the password as typed and the phone with its spaces
            // removed. The date is formatted in the device's default time zone, and an unset date
            // becomes an empty string.
            val request = EmailValidateRequest(
                binding.nameLayout.text().trim(),
                binding.emailLayout.text().trim(),
                gender.lowercase(Locale.ROOT),
                binding.passwordLayout.text(),
                binding.phoneLayout.text().replace(" ", ""),
                dateOfBirth?.let { format.format(it) } ?: ""
            )
            val viewModel = viewModelLazy.value
            // Loading is set before the coroutine starts, so the observer shows the dialog at once
            // and then reacts to whatever state comes next.
            viewModel.result.value = UiState.loading()
            viewModel.viewModelScope.launch {
                signupWithEmailValidateCoroutine(request, viewModel)
            }
        }
    }
}
