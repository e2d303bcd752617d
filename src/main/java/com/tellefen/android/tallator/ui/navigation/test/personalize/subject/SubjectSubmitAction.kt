/*
 * Runs the submit step for a multi-subject personalized test. On the IO dispatcher it builds the
 * settings, stores them as JSON in preferences, numbers every question and saves the groups. Back
 * on the caller's context it either opens the strict-mode preparation sheet or navigates to the
 * test screen, removing this screen from the back stack. Saving always finishes before either UI
 * step starts.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import cache.PastYearCache as QuestionGroupStore
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.flattenGroupQuestions as allQuestions
import com.tellefen.android.tallator.ui.dialogs.PrepareStrictModeDialog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import navigation.NavOptionsConfig
import preferences.AppPreferences
import utils.DeviceUtils

class SubjectSubmitAction(
    private val fragment: MultipleSubjectsFragment,
    private val state: UiState<List<QuestionGroup>, ServiceException>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            SaveSubjectsAction(fragment, state).invoke(scope)
        }
        // If the coroutine was cancelled while saving, no dialog is shown and no navigation
        // happens.
        if (scope.isActive) {
            if (fragment.viewModel.strictMode.value) {
                val sheet = PrepareStrictModeDialog()
                sheet.arguments = bundleOf("pop_up" to "past-question-pesonalized-multiple-subject-test")
                sheet.show(fragment.childFragmentManager, "prepare_strict_mode_dialog")
            } else {
                fragment.findNavController().navigate("past-question-test", navOptions(TestNavOptions))
            }
        }
    }

    private class SaveSubjectsAction(
        private val fragment: MultipleSubjectsFragment,
        private val state: UiState<List<QuestionGroup>, ServiceException>
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            val query = fragment.viewModel.query.value.toString().trim()
            // The view model holds minutes, so for example 90 becomes 5,400,000 ms.
            val duration = TimeUnit.MINUTES.toMillis(fragment.viewModel.duration.longValue)
            val firstValue = AppPreferences.country()
            val secondValue = AppPreferences.examGroup()
            val thirdValue = AppPreferences.exam()
            val strictMode = fragment.viewModel.strictMode.value
            // When no data is loaded, the question total is 0.
            val settings = PersonalizeSettings(
                title = query,
                isTest = true,
                maxTime = duration,
                type = "subjectWisePersonalized",
                language = "en",
                country = firstValue,
                examGroup = secondValue,
                exam = thirdValue,
                isStrict = strictMode,
                totalQuestions = allQuestions(state.data.orEmpty()).size
            )
            DeviceUtils.getPreferences("pq-mng-v1").edit {
                putString("ls", DeviceUtils.toJson(settings))
            }
            val groups = state.data.orEmpty()
            // Positions run from 0 in flattened group order, so a first group of 3 questions gets
            // 0 to 2 and the next group starts at 3. This has to happen before saving so that the
            // stored questions carry these positions.
            allQuestions(groups)
                .forEachIndexed { index, question ->
                    question.userState.position = index
                }
            QuestionGroupStore.saveGroups(groups)
        }
    }

    private object TestNavOptions : (NavOptionsBuilder) -> Unit {
        override fun invoke(builder: NavOptionsBuilder) {
            NavOptionsConfig.configure(builder)
            // The inclusive pop removes the personalize route itself, so pressing Back from the
            // test does not return here.
            builder.popUpTo("past-question-pesonalized-multiple-subject-test", PopUpToInclusive)
        }
    }
}
