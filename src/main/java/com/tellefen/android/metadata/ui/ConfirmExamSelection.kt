package com.tellefen.android.metadata.ui

import android.widget.Toast
import com.tellefen.android.core.services.notification.EGMessaging
import ui.interop.InteropUtils
import prefs.AppPreferences

internal class ConfirmExamSelection(
    private val fragment: ChooseExamFragment,
) : Function0<Unit> {

    override fun invoke() {
        val selectedExam = fragment.viewModel().selectedExam.value
        // With no exam chosen, only a toast shows and nothing is saved.
        if (selectedExam == null) {
            Toast.makeText(
                fragment.requireContext(),
                "Please choose a exam",
                Toast.LENGTH_LONG,
            ).show()
        } else {
            // The preferences are saved and the topic is synced even if the fragment is no longer
            // added.
            AppPreferences.currency = selectedExam.country
            AppPreferences.examGroup = selectedExam.examGroup
            AppPreferences.exam = selectedExam.key
            AppPreferences.examTitle = selectedExam.title
            EGMessaging.syncExamTopic()
            // Only navigation is skipped when the fragment is detached.
            if (fragment.isAdded) {
                val navController = InteropUtils.findNavController(fragment)
                navController.navigate("metadata-choose-exam")
            }
        }
    }
}
