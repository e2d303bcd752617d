/*
 * Runs one of two click behaviours chosen by kind: 0 selects a UPI app in the checkout, and any
 * other value submits a password reset from the forgot-password screen. Here kind comes first in
 * the constructor, and a fourth value, extra, is cast separately in each branch.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment

import android.graphics.Color
import android.view.View
import android.widget.Toast

import com.cashfree.pg.core.api.state.PaymentMode
import com.cashfree.pg.core.api.utils.AnalyticsUtil
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.core.hidden.analytics.UserEvents
import com.tellefen.android.auth.ui.navigation.loginSignup.ForgotPasswordFragment
import com.google.android.material.card.MaterialCardView

// The kind selects which of the captured click handlers runs.
class UpiAppClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any,
    @JvmField val extra: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val presenter = target as CheckoutPaymentPresenter
                val app = payload as CFUPIApp
                val card = extra as MaterialCardView
                // The selection event is recorded before any UI changes. The card stroke then
                // takes the theme's navigation bar colour to mark the pick.
                AnalyticsUtil.addEvent(
                    UserEvents.cfevent_payment_method_select,
                    PaymentMethodSelectEvent(presenter, app),
                )
                card.setStrokeColor(Color.parseColor(presenter.theme.navigationBarBackgroundColor))
                presenter.selectApp(app.appId)
                // Enabling the pay button and tagging it leaves the chosen app's mode, id, icon
                // and name attached to the button.
                val payButton = presenter.payButton
                payButton.isEnabled = true
                payButton.tag = CheckoutPaymentPresenter.UpiAppTag(
                    PaymentMode.UPI_INTENT,
                    app.appId,
                    app.base64Icon,
                    app.displayName,
                )
            }

            else -> {
                val fragment = target as ForgotPasswordFragment
                val email = payload as String
                val token = extra as String

                // A missing field becomes an empty string and only the OTP is trimmed. The checks
                // stop at the first failure with a long toast. The token comes from this
                // listener's extra value, not from the fragment.
                val otp = (fragment.binding?.otpLayout?.editText?.text?.toString() ?: "").trim()
                val password = fragment.binding?.passwordLayout?.editText?.text?.toString() ?: ""
                val confirmPassword =
                    fragment.binding?.confirmPasswordLayout?.editText?.text?.toString() ?: ""

                if (otp.isEmpty()) {
                    Toast.makeText(fragment.requireContext(), "OTP Required", 1).show()
                } else if (password.isEmpty()) {
                    Toast.makeText(fragment.requireContext(), "Password Required", 1).show()
                } else if (confirmPassword != password) {
                    Toast.makeText(fragment.requireContext(), "Confirm password don't match", 1).show()
                } else {
                    (fragment.viewModel.value as ForgotPasswordFragment.ForgotPasswordViewModel)
                        .resetPassword(email, otp, token, password)
                }
            }
        }
    }
}
