/*
 * Reacts to UiState emissions for the multiple-subjects fragment by managing a progress dialog
 * tagged "pg" and branching on status. Each call first dismisses any dialog already shown, then
 * shows a new one while pending, so at most one stays up. On success it runs SubjectSubmitAction;
 * on error it shows a long toast.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.fragments.ProgressDialogFragment
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.launch
import uistate.isError
import uistate.isLoading as isPending
import uistate.isSuccess

class UiStateHandler(
    private val fragment: MultipleSubjectsFragment
) : (UiState<*, *>) -> Unit {

    override fun invoke(state: UiState<*, *>) {

        val progressFragment =
            fragment.childFragmentManager.findFragmentByTag("pg")

        // dismissAllowingStateLoss avoids an exception if the fragment's state has already been
        // saved.
        if (progressFragment != null) {
            (progressFragment as DialogFragment).dismissAllowingStateLoss()
        }

        if (state.isPending()) {

            ProgressDialogFragment.newInstance(
                "Please wait! questions are getting ready"
            ).show(fragment.childFragmentManager, "pg")
        }

        when {

            state.isSuccess() -> {

                // Uses the view lifecycle scope, so the submit action is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    SubjectSubmitAction(
                        fragment,
                        @Suppress("UNCHECKED_CAST") (state as UiState<List<QuestionGroup>, ServiceException>)
                    )(this)
                }
            }

            state.status.isError() -> {

                // Falls back to the generic unknown-error string when the error is null or has no
                // message.
                Toast.makeText(
                    fragment.requireContext(),
                    (state.error as ServiceException?)?.message
                        ?: fragment.getString(R.string.http_unknown_error_description),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
