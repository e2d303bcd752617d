/*
 * Routes a view click to one of many actions picked by the integer clickId given at construction,
 * casting target on each click to the type that id expects. Payment ids build a
 * PaymentInitiationData from the clicked view's tag or from a dialog's chosen instrument, pass it
 * to the checkout view model, then dismiss the dialog. The other ids dismiss dialogs, go back,
 * navigate, advance an index, reload a note or fade a sheet. Each clickId must be paired with a
 * target of the matching type: a mismatch throws ClassCastException when the view is clicked, not
 * when the listener is built.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.cashfree.pg.core.api.card.CFCard
import com.cashfree.pg.core.api.card.CFCardPayment
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException
import com.cashfree.pg.core.api.state.PaymentMode
import com.cashfree.pg.core.api.ui.PaymentInitiationData
import com.cashfree.pg.core.api.utils.AnalyticsUtil
import com.cashfree.pg.core.hidden.analytics.UserEvents
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity
import com.cashfree.pg.ui.hidden.checkout.DialogActionListener
import com.cashfree.pg.ui.hidden.checkout.subview.payment.CardPaymentSection
import com.cashfree.pg.ui.hidden.checkout.subview.payment.NetBankingView.PaymentTag
import com.cashfree.pg.ui.hidden.checkout.subview.payment.UpiAppsView.UpiAppTag
import com.cashfree.pg.ui.hidden.viewModel.PaymentAnalytics
import com.tellefen.android.auth.ui.navigation.loginSignup.VerifyEmailOTPFragment
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.ui.analysis.AnalysisPreviewFragment
import com.tellefen.android.tallator.ui.dialogs.ChangeLanguageDialog
import com.tellefen.android.tallator.ui.dialogs.NewBookmarkGroupDialog
import com.tellefen.android.tallator.ui.dialogs.QuitTestDialog
import com.tellefen.android.tallator.ui.dialogs.TestFinishedDialog
import com.tellefen.android.tallator.ui.navigation.quiz.EmptyUnitLambda
import com.tellefen.android.tallator.ui.navigation.quiz.QuizFragment
import com.tellefen.android.tallator.ui.navigation.test.TestFragment
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisGroupFragment
import com.tellefen.android.practice.ui.navigation.PracticeFragment
import com.tellefen.android.theory.ui.ViewNotesFragment
import com.tellefen.app.common.DefaultNavOptionsB
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import panel.UpiAppSheet
import sheet.SheetDialog

/**
 * Both fields are fixed at construction and nothing else is stored, so every click on the same
 * view repeats the same action against the same target.
 */
class DialogClickListener(
    val clickId: Int,
    val target: Any
) :
    View.OnClickListener {
    /**
     * Only ids 1 and 4 read the clicked view, whose tag carries the chosen item; every other
     * branch ignores the view and acts on target alone.
     */
    override fun onClick(view: View) {
        when (clickId) {
            0 -> {
                val dialogFragment = target as LoadState
                dialogFragment.dismiss()
            }

            1 -> {
                val netBankingSheetDialog = target as NetBankingSheetDialog
                // The clicked row's tag must be a PaymentTag; its name, code and image URL are
                // copied into the net banking request.
                val tag = view.tag as PaymentTag
                val paymentModeObj = PaymentInitiationData(PaymentMode.NET_BANKING)
                paymentModeObj.name = tag.name
                paymentModeObj.code = tag.code
                paymentModeObj.imageURL = tag.imageUrl
                (netBankingSheetDialog.listener as CashfreeNativeCheckoutActivity?)!!.viewModel.payWithNetBanking(paymentModeObj)
                // The sheet is dismissed only after payWithNetBanking returns, so the view model
                // already holds the request when the sheet closes.
                netBankingSheetDialog.dismiss()
            }

            2 -> {
                val qrPaymentSection = target as QRPaymentDialog
                // Cancellation is reported to the verification listener before the dialog closes,
                // so closing the QR dialog through this button counts as the user cancelling.
                qrPaymentSection.verificationListener.onPVCancelled()
                qrPaymentSection.dismiss()
            }

            3 -> {
                val quickCheckoutdialog = target as QuickCheckoutDialog
                // The chosen instrument travels as the pay button's tag, and its paymentMode picks
                // the view model call; for example UPI_COLLECT and UPI_INTENT both go to
                // payWithUpi.
                val selectedInstrument = quickCheckoutdialog.payButton.tag as PaymentInitiationData
                val viewModel = (quickCheckoutdialog.listener as CashfreeNativeCheckoutActivity).viewModel
                when (selectedInstrument.paymentMode) {
                    PaymentMode.UPI_COLLECT,
                    PaymentMode.UPI_INTENT
                    -> {
                        viewModel.payWithUpi(selectedInstrument)
                    }

                    PaymentMode.NET_BANKING, -> {
                        viewModel.payWithNetBanking(selectedInstrument)
                    }

                    PaymentMode.WALLET -> {
                        viewModel.payWithWallet(selectedInstrument)
                    }

                    PaymentMode.PAY_LATER -> {
                        viewModel.payWithPayLater(selectedInstrument)
                    }

                    else -> {
                    }
                }
                // The dialog is dismissed for every mode, including those that fall to the empty
                // else branch, such as CARD, where no payment starts.
                quickCheckoutdialog.dismiss()
            }

            4 -> {
                val upiAppDialog = target as UpiAppDialog
                val tag = view.tag as UpiAppTag
                // The UPI intent request is filled from the tag's app name, app id and raw icon
                // data instead of an image URL.
                val paymentModeObj = PaymentInitiationData(PaymentMode.UPI_INTENT)
                paymentModeObj.name = tag.appName
                paymentModeObj.id = tag.appId
                paymentModeObj.imageRawData = tag.iconData
                (upiAppDialog.listener as DialogActionListener).activity.viewModel.payWithUpi(
                    paymentModeObj
                )
                upiAppDialog.dismiss()
            }

            5 -> {
                val cardPaymentSection = target as CardPaymentSection
                val cfCardPayment: CFCardPayment
                val holderName: String = cardPaymentSection.cardForm.holderName
                val number: String = cardPaymentSection.cardForm.number
                val month: String = cardPaymentSection.cardForm.expiryMonth
                val year: String = cardPaymentSection.cardForm.expiryYear
                val cvv: String = cardPaymentSection.cardForm.cvv
                val viewModel = (cardPaymentSection.activity as CashfreeNativeCheckoutActivity).viewModel
                val analytics = PaymentAnalytics(viewModel)
                // The pay event is logged before the card fields are validated, so it is recorded
                // even when the builders reject the input.
                AnalyticsUtil.addEvent(UserEvents.cfevent_payment_pay, analytics)
                // Invalid card fields make the builders throw CFInvalidArgumentException, which is
                // printed and shown in a toast, so no payment starts and the section stays as it was.
                try {
                    val cfCard =
                        CFCard.CFCardBuilder().setCardHolderName(holderName)
                            .setCardNumber(number)
                            .setCardExpiryMonth(month)
                            .setCardExpiryYear(year)
                            .setCVV(cvv)
                            .build()
                    cfCardPayment =
                        CFCardPayment.CFCardPaymentBuilder().setSession(viewModel.session).setCard(cfCard)
                            .build()
                    AnalyticsUtil.addEvent(UserEvents.cfevent_payment_started, analytics)
                    // The started event and makePayment run only after both builders succeed; the
                    // card request carries the view model's session and a CARD-mode initiation
                    // object.
                    viewModel.paymentHandler.makePayment(cfCardPayment, PaymentInitiationData(PaymentMode.CARD))
                } catch (e: CFInvalidArgumentException) {
                    e.printStackTrace()
                    Toast.makeText(cardPaymentSection.activity, e.message, Toast.LENGTH_LONG).show()
                }
            }

            6 -> {
                val upiAppSheet = target as UpiAppSheet
                // The fade direction depends on current visibility: visible content fades to 0f,
                // while INVISIBLE or GONE content fades to 1f.
                if (upiAppSheet.sheetContent.visibility == View.VISIBLE) {
                    upiAppSheet.fadeTo(0f)
                } else {
                    upiAppSheet.fadeTo(1f)
                }
            }

            7 -> {
                val emailOTPFragment = target as VerifyEmailOTPFragment
                // Each step is null-safe and the result falls back to an empty OTP, so a missing
                // binding, layout, edit text or text all end in the required-OTP toast below.
                val otp = ((emailOTPFragment.binding?.inputLayout as TextInputLayout?)?.editText?.text)?.toString() ?: ""

                // Trimming makes an entry of only spaces count as empty, and it also strips
                // padding from a real OTP before submission.
                val cleanOtp = otp.trim()

                if(cleanOtp.isEmpty()) {
                    Toast.makeText(emailOTPFragment.requireContext(), "OTP Required", Toast.LENGTH_LONG).show()
                } else {
                    val vm = emailOTPFragment.viewModel.value
                    val email = emailOTPFragment.email.value
                    val token = emailOTPFragment.token.value

                    // The result is set to loading before the coroutine starts, so observers see
                    // loading at once; submitOtp2 runs in viewModelScope, which is tied to the
                    // view model rather than the fragment's view.
                    vm.result.value = UiState.loading(UiState.NO_DATA)
                    vm.viewModelScope.launch {
                        vm.submitOtp2(email, cleanOtp, token)
                    }
                }
            }

            8 -> {
                val analysisPreviewFragment = target as AnalysisPreviewFragment
                // Going back through the dispatcher lets any registered back callbacks run instead
                // of closing the screen directly.
                analysisPreviewFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            9 -> {
                val changeLanguageDialogFragment =
                    target as ChangeLanguageDialog
                // dismissAllowingStateLoss does not throw when the fragment's state has already
                // been saved, unlike dismiss.
                changeLanguageDialogFragment.dismissAllowingStateLoss()

            }

            10 -> {
                val newBookmarkGroupFragment = target as NewBookmarkGroupDialog
                if ((newBookmarkGroupFragment.binding?.nameInput as TextInputEditText?)?.text != null) {
                    val string =
                        (newBookmarkGroupFragment.binding?.nameInput as TextInputEditText?)!!.text.toString()
                            .trim()
                    // A name that is empty after trimming does nothing and leaves the dialog open.
                    if (string.isNotEmpty()) {
                        newBookmarkGroupFragment.viewLifecycleOwner.lifecycleScope.launch {
                            com.tellefen.android.tallator.ui.dialogs.SaveGroupCoroutine()
                        }
                    }
                }
            }

            11 -> {
                val quitTestDialog = target as QuitTestDialog
                quitTestDialog.dismissAllowingStateLoss()
            }

            12 -> {
                val testFinishedDialog = target as TestFinishedDialog
                testFinishedDialog.viewLifecycleOwner.lifecycleScope.launch {
                    com.tellefen.android.tallator.ui.dialogs.SubmitTestCoroutine()
                }

            }

            13 -> {
                val quizFragment = target as QuizFragment
                // Progress is saved before the back press is dispatched, with null, false and
                // EmptyUnitLambda.INSTANCE passed as they stand.
                quizFragment.viewModel.saveProgress(null, false, EmptyUnitLambda.INSTANCE)
                quizFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            14 -> {
                val testFragment = target as TestFragment
                testFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            15 -> {
                val testAnalysisGroupFragment = target as TestAnalysisGroupFragment
                testAnalysisGroupFragment.findNavController().r()
            }

            16 -> {
                val practiceFragment = target as PracticeFragment
                // The index advances by one, e.g. 4 becomes 5; a null value stays null because the
                // safe call yields null.
                practiceFragment.viewModel.currentIndex.value =
                    practiceFragment.viewModel.currentIndex.value?.plus(1)
            }

            17 -> {
                // This target is the TestFragment from the tests package, distinct from the one
                // handled by id 14, though both only dispatch a back press.
                val testBookmarkActivity = target as com.tellefen.android.tests.ui.navigation.TestFragment
                testBookmarkActivity.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            18 -> {
                val viewNotesFragment = target as ViewNotesFragment
                // The note is reloaded only when currentNoteId is non-null, with false as the
                // second argument; otherwise the click does nothing.
                viewNotesFragment.viewModel.currentNoteId?.let { id ->
                    viewNotesFragment.viewModel.loadNote(
                        id,
                        false
                    )
                }
            }


            19 -> {
                val homeActivity = target as HomeActivity
                // Navigation goes by deep-link URI, so the graph must hold a destination matching
                // it, with DefaultNavOptionsB applied.
                homeActivity.getNavController().navigate(
                    Uri.parse("tellefen://auth/profile"),
                    navOptions(DefaultNavOptionsB)
                )
            }

            20 -> {
                val materialDatePicker: MaterialDatePicker<*> = target as MaterialDatePicker<*>
                materialDatePicker.S.setEnabled(materialDatePicker.f().b0())
                materialDatePicker.Q.toggle()
                // toggles the input mode between 0 and 1
                materialDatePicker.J =
                    if (materialDatePicker.J != 1) 1 else 0
                materialDatePicker.j(materialDatePicker.Q)
                materialDatePicker.i()
            }

            22 -> {
                val hb = target as SheetDialog
                hb.visiblePanelY()
            }

            else -> {
                // Every id without its own branch expects an Activity and opens the disclaimer URL
                // string resource through an ACTION_VIEW intent; startActivity throws
                // ActivityNotFoundException if no app can handle it.
                val activity = target as Activity
                activity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(activity.getString(R.string.sdk_disclaimer_url))
                    )
                )
            }
        }
    }
}
