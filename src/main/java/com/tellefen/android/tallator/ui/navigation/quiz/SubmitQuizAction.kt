/*
 * Submits the quiz from the dialog: it raises isSubmitting, then calls dialog.viewModel.saveState
 * with null, true and a SubmitQuizLauncher whose callback receives a ServiceException or null and
 * either navigates or shows a toast.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import android.widget.Toast
import androidx.compose.runtime.MutableState as u1_2
import androidx.navigation.fragment.findNavController
import com.tellefen.android.core.ServiceException
import com.tellefen.android.design.defaultNavigation
import com.tellefen.jeemainpreparation.app.R

internal class SubmitQuizAction(
    val dialog: QuizFragment.SubmitQuizDialog,
    val isSubmitting: u1_2<Boolean>,
) : () -> Any? {

    override fun invoke(): Any? {
        // Set before saveState is called; only the callback below sets it back.
        isSubmitting.value = true
        dialog.viewModel.saveState(
            null,
            true,
            SubmitQuizLauncher(null, dialog.viewModel, { exception: ServiceException? ->
                if (exception == null) {
                    // A null exception leads here: the route fills {id} with the session id, so id
                    // "42" gives "pyq/quiz/analysis/42".
                    defaultNavigation(
                        dialog.findNavController(),
                        "pyq/quiz/analysis/{id}".replace(
                            "{id}",
                            dialog.viewModel.session.id
                        )
                    ) {
                        // Pop back to the current destination's route
                        val currentRoute = dialog.findNavController().currentDestination?.id
                        popUpTo(currentRoute!!, PopUpToConfig)
                    }
                } else Toast.makeText(
                    dialog.requireContext(),
                    exception.message ?: dialog.getString(R.string.http_unknown_error_description),
                    Toast.LENGTH_SHORT
                )
                    .show()

                // Runs after either branch, so isSubmitting returns to false after both success
                // and failure.
                isSubmitting.value = false
            })
        )
        return Unit
    }
}
