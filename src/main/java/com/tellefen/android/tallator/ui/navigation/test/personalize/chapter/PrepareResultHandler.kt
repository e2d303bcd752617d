/*
 * Turns a loaded list of question groups into a saved personalized test, then leaves the prepare
 * screen. Settings and numbered questions are written on the IO dispatcher; back on the caller's
 * context, it either shows the strict-mode dialog or navigates to the test.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.flattenGroupQuestions
import com.tellefen.android.tallator.ui.dialogs.PrepareStrictModeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import navigation.configure
import cache.PastYearCache as QuestionStore
import utils.DeviceUtils
import java.util.concurrent.TimeUnit

internal suspend fun CoroutineScope.prepareResultHandler(
    fragment: PrepareFragment,
    response: UiState<List<QuestionGroup>, ServiceException>,
) {
    withContext(Dispatchers.IO) {
        val name = fragment.searchQuery.value.trim()
        // selectedId is read as minutes, so 30 gives 1,800,000 ms of maximum time.
        val time = TimeUnit.MINUTES.toMillis(fragment.selectedId.toLong())

        // Get the first (or single) selected chapter.
        val chapter = fragment.chapterViewModel.selectedChapters.first()
        val country = chapter.country
        val examGroup = chapter.examGroup
        val exam = chapter.exam
        val subject = chapter.subject
        val isStrictMode = fragment.chapterViewModel.isLoading.value

        val settings = PersonalizeSettings(
            title = name,
            isTest = true,
            maxTime = time,
            type = "personalized",
            language = "en",
            country = country,
            examGroup = examGroup,
            exam = exam,
            subject = subject,
            isStrict = isStrictMode,
            totalQuestions = flattenGroupQuestions(response.data.orEmpty()).size,
        )
        val pref =
            DeviceUtils.getPreferences("pq-mng-v1")
        pref.edit {
            putString(
                "ls",
                DeviceUtils.toJson(settings),
            )
        }
        val groups = response.data.orEmpty()
        // Number the questions of all groups in order.
        flattenGroupQuestions(groups).forEachIndexed { index, question ->
            question.userState.position = index
        }
        // Saving comes after numbering so the stored groups carry positions; with groups of 3 and
        // 2 questions these run 0 to 4.
        QuestionStore.saveGroups(groups)
    }
    // Stops here if the scope was cancelled during the IO work, so nothing is shown or navigated
    // after cancellation.
    if (!isActive) return
    val bundle = bundleOf(
        "pop_up" to "past-question-personalized-subject-test-chapters?country={country}&examGroup={examGroup}&exam={exam}&subject={subject}",
    )
    val builder = navOptions {
        configure()
        // Popping up to the chapters route inclusively removes it from the back stack, so Back
        // from the test does not return to it.
        popUpTo("past-question-personalized-subject-test-chapters?country={country}&examGroup={examGroup}&exam={exam}&subject={subject}") {
            inclusive = true
        }
    }
    // The same flag stored as isStrict picks the path: when set, the dialog gets the pop-up route
    // in its arguments instead of navigating here.
    if (fragment.chapterViewModel.isLoading.value) {
        PrepareStrictModeDialog().apply {
            arguments = bundle
        }.show(
            fragment.childFragmentManager,
            "prepare_strict_mode_dialog",
        )
    } else {
        fragment.findNavController().navigate(
            "past-question-test",
            builder,
        )
    }
}
