/*
 * Runs one of six click behaviours, chosen by kind. Each branch casts target and payload to the
 * types it expects, and any negative kind or kind above 4 takes the test-analysis branch. The
 * branches toggle the checkout's UPI section and start a UPI intent payment from an app picked in
 * the seamless sheet. They also validate and submit an OTP password reset, pick or process a
 * profile image, and launch coroutines to resume a practice or select a test item. Longer work is
 * handed to coroutines in lifecycle scopes, not done on the click itself.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment

import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher

import com.canhub.cropper.CropImageView
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException
import com.cashfree.pg.core.api.persistence.CFPersistence
import com.cashfree.pg.core.api.state.PaymentMode
import com.cashfree.pg.core.api.ui.PaymentInitiationData
import com.cashfree.pg.core.api.upi.CFUPI
import com.cashfree.pg.core.api.upi.CFUPIPayment
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity
import com.tellefen.android.auth.ui.navigation.loginSignup.ForgotPasswordFragment
import com.tellefen.android.auth.ui.navigation.profile.UserProfileChangePasswordFragment
import com.tellefen.android.auth.ui.navigation.profile.UserProfileChangePictureFragment
import com.tellefen.android.tallator.database.entity.PracticeEntity
import com.tellefen.android.tallator.ui.dialogs.PracticeResumeOrStartOverDialog
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisGroupFragment
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestItemSelectionCoroutine

import kotlinx.coroutines.launch
import kotlinx.coroutines.s0_2

import logging.LoggerHolder
import scopes.LifecycleScopes
import upiapps.UpiAppAdapter
import upisheet.UpiAppSheetHolder

// The kind selects which of the captured click handlers runs.
class SwitchingClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
    @JvmField val payload: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val presenter = target as CheckoutPaymentPresenter
                val section = payload as CheckoutPaymentPresenter.PaymentSection
                // selectApp runs on every toggle, before both the collapse and the expand path.
                presenter.selectApp("")
                // The flag, the content visibility and the toggle animation change together so
                // they stay in step. Only the expanding path reports UPI intent as the focused
                // payment mode.
                if (presenter.isExpanded) {
                    presenter.isExpanded = false
                    presenter.contentView.visibility = View.GONE
                    presenter.toggle.collapse()
                    (section as CashfreeNativeCheckoutActivity).expandAppBarIfIdle()
                } else {
                    presenter.isExpanded = true
                    presenter.contentView.visibility = View.VISIBLE
                    (presenter.activity as CashfreeNativeCheckoutActivity).onPaymentModeFocused(
                        PaymentMode.UPI_INTENT,
                    )
                    presenter.toggle.expand()
                }
            }

            1 -> {
                val holder = target as UpiAppAdapter.UpiAppHolder
                val app = payload as CFUPIApp

                val upiAppId: String = app.appId
                val upiAppSprite: String? = app.base64Icon
                val upiAppName: String = app.displayName

                val sheet = (holder.sheetHolder as UpiAppSheetHolder).sheet
                // The app's name, id and icon data are stored in the persistence singleton before
                // the payment is built. That record therefore stays set even if the build below
                // throws.
                val data = PaymentInitiationData(PaymentMode.UPI_INTENT)
                data.setName(upiAppName)
                data.setId(upiAppId)
                data.setImageRawData(upiAppSprite)
                val viewModel = (sheet.activity as CFDropSeamlessActivity).viewModel
                val mPayment = viewModel.checkoutPayment
                CFPersistence.getInstance().setPaymentInitiationData(data)
                try {
                    // The app id becomes the UPI id in intent mode. The session, framework and
                    // flavour are all taken from the view model's checkout payment.
                    val upi = CFUPI.CFUPIBuilder()
                        .setMode(CFUPI.Mode.INTENT)
                        .setUPIID(data.id)
                        .build()
                    val upiPayment = CFUPIPayment.CFUPIPaymentBuilder()
                        .setSession(mPayment.cfSession)
                        .setCfUPI(upi)
                        .build()
                    upiPayment.cfsdkFramework = mPayment.cfsdkFramework
                    upiPayment.cfSDKFlavour = mPayment.cfSDKFlavour
                    viewModel.callbacks.onPaymentInitiate(upiPayment)
                } catch (e: CFInvalidArgumentException) {
                    LoggerHolder.getInstance().log("CFDropSeamlessViewModel", e.message)
                }
                // The sheet closes on both the success path and the failure path.
                sheet.dismiss()
            }

            2 -> {
                val fragment = target as UserProfileChangePasswordFragment
                val email = payload as String

                // A missing binding or field falls back to an empty string. Only the OTP is
                // trimmed, so spaces inside the passwords count.
                val otp = (fragment.binding?.secondLayout?.editText?.text?.toString() ?: "").trim()
                val password = fragment.binding?.thirdLayout?.editText?.text?.toString() ?: ""
                val confirmPassword = fragment.binding?.firstLayout?.editText?.text?.toString() ?: ""

                // The checks run in order and stop at the first failure: empty OTP, then empty
                // password, then mismatch, each with a long toast. For example, OTP 123456,
                // password abc and confirmation abd show the mismatch message.
                if (otp.isEmpty()) {
                    Toast.makeText(fragment.requireContext(), "OTP Required", 1).show()
                } else if (password.isEmpty()) {
                    Toast.makeText(fragment.requireContext(), "Password Required", 1).show()
                } else if (confirmPassword != password) {
                    Toast.makeText(
                        fragment.requireContext(),
                        "Confirm password don't match",
                        1
                    ).show()
                } else {
                    val viewModel = fragment.viewModel.value as ForgotPasswordFragment.ForgotPasswordViewModel
                    val token = fragment.token
                    // The reset is sent only when all three checks pass, and it uses the token
                    // stored on the fragment.
                    viewModel.resetPassword(email, otp, token, password)
                }
            }

            3 -> {
                val fragment = target as UserProfileChangePictureFragment
                val launcher = payload as ActivityResultLauncher<String>
                val cropView = fragment.binding?.cropView as CropImageView?
                val uri = cropView?.imageUri
                // With no image in the crop view, the picker is launched for any image type.
                // Otherwise the job runs in the fragment's own lifecycle scope, not its view
                // lifecycle scope.
                if (uri == null) {
                    launcher.launch("image/*")
                } else {
                    LifecycleScopes.scopeOf(fragment).launch(
                        block = UserProfileChangePictureFragment.PickImageJob(
                            fragment,
                            null,
                        ),
                    )
                }
            }

            4 -> {
                val dialog = target as PracticeResumeOrStartOverDialog
                val group = payload as PracticeEntity
                // The view lifecycle scope binds the resume job to the dialog's view.
                val scope = LifecycleScopes.scopeOf(dialog.viewLifecycleOwner)
                scope.launch(
                    block = PracticeResumeOrStartOverDialog.ResumePracticeJob(
                        group,
                        dialog,
                        null,
                    ),
                )
            }

            else -> {
                val fragment = target as TestAnalysisGroupFragment.SingleGroupFragment
                val scope = LifecycleScopes.scopeOf(fragment.viewLifecycleOwner)
                // The payload is passed untyped to the coroutine together with the fragment, and
                // the coroutine context is given explicitly.
                scope.launch(
                    context = s0_2.b,
                    block = TestItemSelectionCoroutine(fragment, payload, null),
                )
            }
        }
    }
}
