/*
 * Invoked with no arguments, it sets the dialog and view model flags, then hands submission to
 * SubmitTestJob on the view model's scope. Setting pendingLanguage to null makes
 * RetryOrSubmitButtonContent label the button "submit test" instead of "retry".
 */
package com.tellefen.android.tests.ui.dialogs

import androidx.lifecycle.viewModelScope
import com.tellefen.android.tests.ui.viewmodels.SubmitTestJob
import com.tellefen.android.tests.ui.viewmodels.TestViewModel
import kotlinx.coroutines.launch

/** Locks the dialog, clears the previous error and starts submitting the test. */
class SubmitTestFunction(private val dialog: TestFinishedDialog) : () -> Unit {

    override fun invoke() {
        dialog.isCancelable = false
        dialog.isBlocking.value = true
        dialog.pendingLanguage.value = null
        val viewModel = dialog.viewModel
        val onError = SubmitErrorCallback(dialog)
        val onSubmitted = SubmitDoneCallback(dialog)
        TestViewModel.log("submitTest")
        viewModel.isSubmitting = true
        // The job runs in viewModelScope, so its lifetime follows the view model, not the dialog.
        // Both callbacks hold the same dialog instance that was locked above.
        viewModel.viewModelScope.launch(block = SubmitTestJob(viewModel, onSubmitted, onError))
    }
}
