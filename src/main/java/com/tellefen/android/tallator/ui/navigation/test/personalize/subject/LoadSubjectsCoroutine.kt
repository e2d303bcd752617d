/*
 * Loads the subject list for the country, exam group and exam stored in app preferences, and
 * publishes it through subjectsState as loading, then success or error. A ServiceException becomes
 * an error state; any other exception propagates.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.EGPastQuestion
import kotlinx.coroutines.CoroutineScope
import preferences.AppPreferences

class LoadSubjectsCoroutine(private val viewModel: MultipleSubjectsFragment.ViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutine: CoroutineScope) {
        viewModel.subjectsState.value = UiState.Factory.loading() // emit loading

        try {
            // retrieve subjects
            val subjects =
                EGPastQuestion.implementation.getSubjects(
                AppPreferences.country(),
                AppPreferences.examGroup(),
                AppPreferences.exam()
            )
            // Set before the success state, so the flag is already updated when the subjects
            // appear. Missing options or a missing flag mean false, and on failure the flag keeps
            // its previous value.
            viewModel.outOfSyllabus.value = subjects.options?.outOfSyllabus ?: false

            // update ui to show results
            viewModel.subjectsState.value = UiState.Factory.success(subjects)
        } catch (ex: ServiceException) {
            viewModel.subjectsState.value = UiState.Factory.error(ex)
        }
    }
}
