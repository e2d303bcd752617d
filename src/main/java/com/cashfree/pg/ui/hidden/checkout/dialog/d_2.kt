/*
 * Routes click events for many unrelated screens through one listener class. Each instance holds
 * an integer selector and a target object, and onClick casts the target to the type that selector
 * expects before acting on it. Selectors 0 to 7 drive checkout views: they toggle expandable
 * payment sections, reopen EMI or option dialogs, and check UPI input before starting a payment
 * through the checkout activity. Selectors 8 to 23 handle auth navigation, sign-up submission,
 * test dialogs, screen navigation and text-input controls, and any other value passes the target
 * as an Activity to a call on c_2. Only the caller keeps the selector and target types paired, and
 * a mismatched pair throws ClassCastException on click.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog

import android.app.Activity
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.node.b0_2

import com.cashfree.pg.core.api.state.PaymentMode
import com.cashfree.pg.core.api.ui.PaymentInitiationData
import com.cashfree.pg.core.hidden.utils.ValidationUtil
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity
import com.cashfree.pg.ui.hidden.checkout.subview.payment.x_2
import com.tellefen.android.auth.ui.navigation.loginSignup.ForgotPasswordFragment
import com.tellefen.android.auth.ui.navigation.loginSignup.SignUpEmailFragment
import com.tellefen.android.auth.ui.navigation.loginSignup.VerifyEmailOTPFragment
import com.tellefen.android.core.extensions.UriArgumentsExtensions
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.EmptyNavOptionsBuilder
import com.tellefen.android.design.navigateWithOptions
import com.tellefen.android.tallator.ui.dialogs.QuitTestDialog
import com.tellefen.android.tallator.ui.dialogs.ReportQuestionDialog
import com.tellefen.android.tallator.ui.dialogs.TestFinishedDialog
import com.tellefen.android.tallator.ui.navigation.SubjectsAndPapersFragment
import com.tellefen.android.tallator.ui.navigation.bookmark.BookmarkGroupsFragment
import com.tellefen.android.tallator.ui.navigation.test.LiteTestFragment
import com.tellefen.android.practice.ui.navigation.PracticeFragment
import com.tellefen.android.tests.ui.navigation.testAnalysis.TestAnalysisPreviewFragment
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.truecaller.android.sdk.c_2

import adapter.OptionsAdapter
import inputs.ClearableInput
import inputs.PasswordInput
import ui.interop.InteropUtils
import requests.SignUpRequest
import scopes.LifecycleScopes
import utils.DeviceUtils
import utils.ErrorUtils

import kotlinx.coroutines.launch

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

/**
 * The selector a picks the branch and b is the object that branch acts on. Both are fixed at
 * construction and exposed as plain JVM fields, so one class can serve every screen that builds
 * it.
 */
class d_2(@JvmField val a: Int, @JvmField val b: Any?) : View.OnClickListener {

    /**
     * Reads the target once, then branches on the selector. Every branch makes an unchecked cast,
     * so the target must have exactly the type that branch names.
     */
    override fun onClick(view: View) {
        val target = b
        when (a) {
            0 -> {
                val bottomHorizontalMenu = target as BottomHorizontalMenu
                // a runs on the menu's b before dismiss, so that call happens while the menu is
                // still open.
                bottomHorizontalMenu.b.a()
                bottomHorizontalMenu.dismiss()
            }
            1 -> {
                val quickCheckoutDialog = target as p_2
                quickCheckoutDialog.dismiss()
            }
            2 -> {
                val cardView = target as com.cashfree.pg.ui.hidden.checkout.subview.payment.f_2
                // L records whether the section is open. It is read here and then flipped together
                // with the content's visibility and the toggle call, so all three must change in
                // step.
                val expanded = cardView.L
                val listener = cardView.b
                val visibilityToggle = cardView.d
                val content = cardView.c
                // Collapse the open section, otherwise expand it and focus its payment mode
                if (expanded) {
                    cardView.v()
                    // 8 is View.GONE, so the collapsed content takes no layout space. The 0 used
                    // on expand is View.VISIBLE. Collapsing tells the activity through q, and
                    // expanding passes PaymentMode.CARD to r.
                    content.setVisibility(8)
                    cardView.L = false
                    visibilityToggle.a()
                    (listener as CashfreeNativeCheckoutActivity).q()
                } else {
                    content.setVisibility(0)
                    cardView.L = true
                    visibilityToggle.b()
                    (listener as CashfreeNativeCheckoutActivity).r(PaymentMode.CARD)
                }
            }
            3 -> {
                val emiView = target as com.cashfree.pg.ui.hidden.checkout.subview.payment.g_2
                val list = emiView.d
                val orderDetails = emiView.b
                val emiDetails = emiView.c
                val activity = emiView.e as CashfreeNativeCheckoutActivity
                val fragment = activity.K
                // An EMI sheet that is still visible is dismissed first, with state loss allowed
                // so the dismiss does not throw after state has been saved. K is then replaced, so
                // the activity tracks only one sheet at a time.
                if (fragment != null && fragment.isVisible) {
                    activity.K.dismissAllowingStateLoss()
                }
                activity.K = EmiInfoBottomSheetDialog(list, emiDetails, orderDetails, activity.H, activity)
                // Showing is skipped while the activity is finishing or destroyed, but the new
                // sheet is still stored in K, so the next click dismisses or replaces it.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.K.show(activity.supportFragmentManager, "EmiInfoBottomSheetDialog")
                }
            }
            4 -> {
                val optionsView = target as com.cashfree.pg.ui.hidden.checkout.subview.payment.l_2
                // A copy is sorted so the view's own list d keeps its order. The order the dialog
                // receives comes from the b0_2 comparator.
                val list = ArrayList(optionsView.d)
                Collections.sort(list, b0_2(1))
                val orderDetails = optionsView.K
                val activity = optionsView.c as CashfreeNativeCheckoutActivity
                val dialog = activity.J
                // This uses the same replace-one-dialog pattern as the EMI branch, but J is a
                // plain dialog: it is checked with isShowing and shown without a fragment manager.
                if (dialog != null && dialog.isShowing) {
                    activity.J.dismiss()
                }
                activity.J = j_2(activity, list, orderDetails, activity.H, activity)
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.J.show()
                }
            }
            5 -> {
                val payLaterView = target as com.cashfree.pg.ui.hidden.checkout.subview.payment.p_2
                // u is called with null on every click, before the expanded flag is read. I, G and
                // h then play the roles that L, d and c play in the card section, and
                // PaymentMode.PAY_LATER is reported on expand.
                payLaterView.u(null)
                val expanded = payLaterView.I
                val visibilityToggle = payLaterView.G
                val list = payLaterView.h
                if (expanded) {
                    list.setVisibility(8)
                    payLaterView.I = false
                    visibilityToggle.a()
                    (payLaterView.c as CashfreeNativeCheckoutActivity).q()
                } else {
                    list.setVisibility(0)
                    payLaterView.I = true
                    visibilityToggle.b()
                    (payLaterView.c as CashfreeNativeCheckoutActivity).r(PaymentMode.PAY_LATER)
                }
            }
            6 -> {
                val upiView = target as x_2
                // The clicked view's tag carries the chosen option: a is the payment mode, b the
                // VPA, c the image data and d the name.
                val tag = view.tag as x_2.a_2
                val mode = tag.a
                val vpa = tag.b
                // Only UPI_COLLECT requires a typed VPA. An empty or malformed value, such as ""
                // or text that isUpiVpaValid rejects, sets an error on the input layout g and
                // starts no payment. Other UPI modes go ahead even with an empty b.
                if (mode == PaymentMode.UPI_COLLECT && (DeviceUtils.isEmpty(vpa) || !ValidationUtil.isUpiVpaValid(vpa))) {
                    val textInputLayout = upiView.g
                    textInputLayout.setError("Please enter a valid upi id.")
                    textInputLayout.setErrorEnabled(true)
                } else {
                    // The request copies the tag's fields and takes the view's H as the save flag.
                    // It is then passed to w on the activity's b.
                    val paymentInitiationData = PaymentInitiationData(tag.a)
                    paymentInitiationData.setId(vpa)
                    paymentInitiationData.setImageRawData(tag.c)
                    paymentInitiationData.setName(tag.d)
                    paymentInitiationData.setSaveMethod(upiView.H)
                    (upiView.I as CashfreeNativeCheckoutActivity).b.w(paymentInitiationData)
                }
            }
            7 -> {
                // The wallet section mirrors the pay-later branch field for field. The only
                // difference is that it reports PaymentMode.WALLET on expand.
                val walletView = target as com.cashfree.pg.ui.hidden.checkout.subview.payment.b0_2
                walletView.u(null)
                val expanded = walletView.I
                val visibilityToggle = walletView.G
                val list = walletView.h
                if (expanded) {
                    list.setVisibility(8)
                    walletView.I = false
                    visibilityToggle.a()
                    (walletView.c as CashfreeNativeCheckoutActivity).q()
                } else {
                    list.setVisibility(0)
                    walletView.I = true
                    visibilityToggle.b()
                    (walletView.c as CashfreeNativeCheckoutActivity).r(PaymentMode.WALLET)
                }
            }
            // Reports true to the holder's listener and changes no other state here.
            8 -> (target as OptionsAdapter.OptionHolder).listener.onResult(true)
            9 -> {
                val fragment = target as ForgotPasswordFragment
                val navController = InteropUtils.findNavController(fragment)
                // The deep link carries a fixed title. appendArguments then adds this fragment's
                // arguments to the builder, and requireArguments throws if the fragment was
                // created without any.
                val builder = Uri.parse("tellefen://auth/email-verification").buildUpon()
                    .appendQueryParameter("title", "Verify email address")
                UriArgumentsExtensions.appendArguments(builder, fragment.requireArguments())
                val uri = builder.build()
                // Navigation options come from this fragment's EmailVerificationNavOptions, built
                // through ErrorUtils.buildNavOptions.
                navController.n(uri, ErrorUtils.buildNavOptions(ForgotPasswordFragment.EmailVerificationNavOptions))
            }
            10 -> {
                val fragment = target as SignUpEmailFragment
                try {
                    // A missing binding or field falls back to an empty string. parseInt rejects
                    // that, so any blank or non-numeric part of the date lands in the catch.
                    val day: Any = fragment.binding?.dayLayout?.editText?.text ?: ""
                    val month: Any = fragment.binding?.monthLayout?.editText?.text ?: ""
                    val year: Any = fragment.binding?.yearLayout?.editText?.text ?: ""
                    val calendar = Calendar.getInstance()
                    // Calendar fields 5, 2 and 1 are day of month, month and year, and the month
                    // field is zero-based. For example, inputs 12, 3 and 2005 give 12 March 2005,
                    // with the time of day taken from getInstance.
                    calendar.set(5, Integer.parseInt(day.toString()))
                    calendar.set(2, Integer.parseInt(month.toString()) - 1)
                    calendar.set(1, Integer.parseInt(year.toString()))
                    // dateOfBirth is stored before the other checks, so it keeps this value even
                    // when a later validator fails.
                    fragment.dateOfBirth = calendar.time
                } catch (e: Exception) {
                    // 0 is Toast.LENGTH_SHORT. The return skips every other validation and the
                    // request.
                    Toast.makeText(fragment.requireContext(), "Please enter valid date of birth", 0).show()
                    return
                }
                // The validators run in this order and stop at the first false, so later checks
                // and their feedback are not reached once one fails.
                if (fragment.validateName() && fragment.validateEmail() && fragment.validatePassword() &&
                    fragment.validatePhone() && fragment.validateGender()
                ) {
                    val name = fragment.binding?.nameLayout?.editText?.text?.toString() ?: ""
                    val email = fragment.binding?.emailLayout?.editText?.text?.toString() ?: ""
                    val password = fragment.binding?.passwordLayout?.editText?.text?.toString() ?: ""
                    val maleChipId = fragment.binding?.maleChip?.id
                    val checkedChipId = fragment.binding?.genderChipGroup?.checkedChipId
                    // The checked chip id is compared with the male chip's id first and then the
                    // female chip's. Any other id maps to auth_other.
                    val gender = if (maleChipId == checkedChipId) {
                        fragment.getString(R.string.auth_male)
                    } else {
                        val femaleChipId = fragment.binding?.femaleChip?.id
                        val checkedId = fragment.binding?.genderChipGroup?.checkedChipId
                        if (femaleChipId == checkedId) {
                            fragment.getString(R.string.auth_female)
                        } else {
                            fragment.getString(R.string.auth_other)
                        }
                    }
                    val phone = fragment.binding?.phoneLayout?.editText?.text?.toString() ?: ""
                    // 'Z' is quoted, so it is written as a literal character, for example
                    // 2005-03-12T14:05Z. A null date or a formatting failure leaves dateOfBirth as
                    // an empty string in the request.
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US)
                    val formattedDate = try {
                        val date = fragment.dateOfBirth
                        if (date != null) format.format(date) else null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    val dateOfBirth = formattedDate ?: ""
                    // Gender is lowercased with Locale.ROOT, so the result does not depend on the
                    // device locale. Spaces are removed from the phone, so "98765 43210" becomes
                    // "9876543210".
                    val request = SignUpRequest(
                        name,
                        email,
                        gender.lowercase(Locale.ROOT),
                        password,
                        phone.replace(" ", ""),
                        dateOfBirth
                    )
                    val viewModel = fragment.viewModelLazy.value
                    // The loading state goes to signUpState before the coroutine is launched, so
                    // it comes before anything signUpWithEmail produces.
                    viewModel.signUpState.i(UiState.loading(UiState.EMPTY))
                    LifecycleScopes.viewModelScope(viewModel).launch {
                        viewModel.signUpWithEmail(request)
                    }
                }
            }
            11 -> {
                val fragment = target as VerifyEmailOTPFragment
                val navController = InteropUtils.findNavController(fragment)
                val builder = Uri.parse("tellefen://auth/email-verification").buildUpon()
                    .appendQueryParameter("title", "Verify email address")
                UriArgumentsExtensions.appendArguments(builder, fragment.requireArguments())
                val uri = builder.build()
                navController.n(uri, ErrorUtils.buildNavOptions(VerifyEmailOTPFragment.VerifyEmailNavOptions))
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val getImage = target as ActivityResultLauncher<String>
                getImage.launch("image/*")
            }
            13 -> (target as QuitTestDialog).onQuitCallback.onQuit()
            14 -> ReportQuestionDialog.onSubmitClick(target as ReportQuestionDialog, view)
            15 -> {
                val testFinishedDialog = target as TestFinishedDialog
                // The dialog is dismissed only while it is cancelable. Otherwise the click does
                // nothing.
                if (testFinishedDialog.isCancelable) {
                    testFinishedDialog.dismiss()
                }
            }
            16 -> InteropUtils.findNavController(target as SubjectsAndPapersFragment).r()
            17 -> {
                val fragment = target as BookmarkGroupsFragment
                // When r on the nav controller returns false, the hosting activity is finished
                // instead.
                if (!InteropUtils.findNavController(fragment).r()) {
                    fragment.requireActivity().finish()
                }
            }
            18 -> {
                val liteTestFragment = target as LiteTestFragment
                // Shows the question after the current index, so index 4 becomes 5.
                liteTestFragment.showQuestion(liteTestFragment.viewModel.questionState().currentIndex() + 1)
            }
            19 -> {
                val practiceFragment = target as PracticeFragment
                val position = practiceFragment.viewModel.currentPosition
                val current = practiceFragment.viewModel.currentPosition.d()
                // Moves the position back by one, so 3 becomes 2. A null position is passed on as
                // null, not changed.
                position.k(if (current != null) current - 1 else null)
            }
            20 -> {
                val testAnalysisPreviewFragment = target as TestAnalysisPreviewFragment
                val selectedTab = testAnalysisPreviewFragment.viewModel.selectedTab
                val current = testAnalysisPreviewFragment.viewModel.selectedTab.d()
                // Advances the selected tab by one, so 0 becomes 1. The !! requires the current
                // value to be set before this click.
                selectedTab.k(current!! + 1)
            }
            21 -> {
                val homeActivity = target as HomeActivity
                // Navigates the home activity's controller to the tools/goals route with the empty
                // options builder.
                navigateWithOptions(homeActivity.navController, "tools/goals", EmptyNavOptionsBuilder)
            }
            22 -> {
                val clearableInput = target as ClearableInput
                val editText = clearableInput.editText
                // The text is cleared only when the input has an edit text. onContentChanged then
                // lets the input react to the emptied text.
                if (editText != null) {
                    editText.text?.clear()
                    clearableInput.onContentChanged()
                }
            }
            23 -> {
                val passwordInput = target as PasswordInput
                val textView = passwordInput.textView
                if (textView != null) {
                    // The selection end is read before the transformation changes. It is restored
                    // only when non-negative, because -1 means there is no selection.
                    val selectionEnd = textView.selectionEnd
                    val currentTextView = passwordInput.textView
                    // Toggle between masked and plain text, keeping the cursor position
                    if (currentTextView != null && currentTextView.transformationMethod is PasswordTransformationMethod) {
                        passwordInput.textView!!.setTransformationMethod(null)
                    } else {
                        passwordInput.textView!!.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (selectionEnd >= 0) {
                        passwordInput.textView!!.setSelection(selectionEnd)
                    }
                    // onContentChanged runs after every toggle, even though only the display
                    // changed and the text did not.
                    passwordInput.onContentChanged()
                }
            }
            else -> c_2.a(target as Activity)
        }
    }
}
