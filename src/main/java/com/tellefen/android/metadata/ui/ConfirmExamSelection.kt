/*
 * Confirms the exam chosen in the fragment's view model. With nothing chosen it only shows a long
 * toast. Otherwise it saves the exam's country, group, id and title to app preferences, resyncs
 * the messaging exam topic, and pops the back stack if the fragment is still attached.
 */
package com.tellefen.android.metadata.ui

import android.widget.Toast
import com.tellefen.android.core.services.notification.EGMessaging
import androidx.navigation.fragment.findNavController
import preferences.AppPreferences

internal class ConfirmExamSelection(
    private val fragment: ChooseExamFragment,
) : Function0<Unit> {

    override fun invoke() {
        val selectedExam = fragment.viewModel.selectedExam.value
        if (selectedExam == null) {
            Toast.makeText(
                fragment.requireContext(),
                "Please choose a exam",
                Toast.LENGTH_LONG,
            ).show()
        } else {
            AppPreferences.preferences().edit().putString("user.country", selectedExam.country)
                .putString("user.examGroup", selectedExam.examGroup)
                .putString("user.exam", selectedExam.id)
                .putString("user.examName", selectedExam.title).apply()
            EGMessaging.syncExamTopic()
            // The preferences and topic sync happen either way; only navigation is skipped for a
            // fragment that is no longer added.
            if (fragment.isAdded) {
                // Back to where the change started
                fragment.findNavController().popBackStack()
            }
        }
    }
}
