/*
 * Runs one of seven click behaviours, chosen by kind. Each branch casts target and payload to the
 * types it expects, so a listener built with a mismatched pair fails with a ClassCastException on
 * click, not at construction. The branches show a UPI app picker dialog, request an OTP, hide an
 * error view and report back, report a changed language, start a practice over, launch a group
 * coroutine, write a picked time into Compose state, and run a snackbar action before dismissing
 * the snackbar. Any kind that is negative or above 6 falls into the snackbar branch.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment

import android.view.View

import androidx.compose.runtime.MutableState
import androidx.fragment.app.f_2

import auth.AuthService
import callbacks.ResultCallback

import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity
import com.cashfree.pg.ui.hidden.checkout.DialogActionListener
import com.cashfree.pg.ui.hidden.checkout.dialog.UpiAppDialog
import com.tellefen.android.auth.ui.navigation.profile.UserProfileChangePasswordFragment
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.tallator.database.entity.PracticeEntity
import com.tellefen.android.tallator.ui.dialogs.ChangeLanguageDialog
import com.tellefen.android.tallator.ui.dialogs.PracticeResumeOrStartOverDialog
import com.tellefen.android.tallator.ui.navigation.testAnalysis.SelectItemCoroutine
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisGroupFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.timepicker.MaterialTimePicker

import java.util.ArrayList

import kotlinx.coroutines.launch
import kotlinx.coroutines.s0_2

import scopes.LifecycleScopes

// The kind selects which of the captured click handlers runs.
class DialogClickListener(@JvmField val target: Any, @JvmField val kind: Int, @JvmField val payload: Any) :
  View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val presenter = target as CheckoutPaymentPresenter
        val upiApps = payload as ArrayList<CFUPIApp>
        val orderDetails = presenter.orderDetails
        val activity = presenter.activity as CashfreeNativeCheckoutActivity

        val sessionDialog = activity.sessionDialog
        // An open session dialog is dismissed before the field is overwritten, so the old dialog
        // is not left showing once this field no longer refers to it.
        if (sessionDialog != null && sessionDialog.isShowing) {
          activity.sessionDialog?.dismiss()
        }

        // The new dialog always replaces the field, even when the activity is finishing and the
        // dialog is never shown.
        activity.sessionDialog =
          UpiAppDialog(
            activity,
            upiApps,
            orderDetails,
            activity.checkoutTheme,
            DialogActionListener(activity, 2)
          )

        // Showing a window on a finishing or destroyed activity can fail, so show only runs while
        // the activity is still alive.
        if (!activity.isFinishing && !activity.isDestroyed) {
          activity.sessionDialog?.show()
        }
      }

      1 -> {
        val fragment = target as UserProfileChangePasswordFragment
        val email = payload as String
        val authService = fragment.authService.value as AuthService
        // The OTP result is handled by the listener built from the fragment and email, and the
        // click returns without waiting for it.
        authService.generateOtp().addListener(f_2(fragment, 1, email))
      }

      2 -> {
        val controller = target as ErrorController
        val handler = payload as ResultCallback
        // The controller is hidden before the callback runs, so the callback sees it hidden and
        // may show it again.
        controller.hide()
        handler.onResult(controller)
      }

      3 -> {
        val languageAdapter = target as ChangeLanguageDialog.LanguageAdapter
        val selectedLanguage = payload as String
        // Picking the language that is already selected does nothing, and only a different choice
        // reaches the callback.
        if (languageAdapter.selectedLanguage != selectedLanguage)
          languageAdapter.callback.onResult(selectedLanguage)
      }

      4 -> {
        val dialog = target as PracticeResumeOrStartOverDialog
        val group = payload as PracticeEntity
        // The loading view is shown and the content hidden before the job starts. If binding is
        // null, both visibility changes are skipped but the job still launches.
        val progressBar = dialog.binding?.loadingView
        if (progressBar != null) {
          progressBar.visibility = View.VISIBLE
        }
        val layout = dialog.binding?.contentView
        if (layout != null) {
          layout.visibility = View.GONE
        }
        val lifecycleOwner = dialog.viewLifecycleOwner
        // The job runs in the view lifecycle scope, so it is bound to the dialog's view rather
        // than the dialog object.
        LifecycleScopes.scopeOf(lifecycleOwner).launch(
          block = PracticeResumeOrStartOverDialog.StartOverPracticeJob(group, dialog, null)
        )
      }

      5 -> {
        val fragment = target as TestAnalysisGroupFragment.SingleGroupFragment
        LifecycleScopes.scopeOf(fragment.viewLifecycleOwner).launch(
          context = s0_2.b,
          block = SelectItemCoroutine(fragment, payload, null)
        )
      }

      6 -> {
        val timePicker = target as MaterialTimePicker
        val timeData = payload as MutableState<String>
        val hour = NumberFormatter.formatTwoDigits(timePicker.hour)
        val minute = NumberFormatter.formatTwoDigits(timePicker.minute)
        // The two formatted parts are joined with a colon. For example, the parts 09 and 05 give
        // 09:05. Writing to the MutableState lets Compose readers of it recompose.
        timeData.value = "$hour:$minute"
      }

      else -> {
        val snackBar = target as Snackbar
        val clickListener = payload as View.OnClickListener
        // The wrapped action runs first, and the dismissal only follows after it returns.
        clickListener.onClick(view)
        snackBar.dispatchDismiss(1)
      }
    }
  }
}
