/*
 * Starts the next step after the prepare screen. It reads the view model's sort, reviewing flag
 * and chapter flag, then runs PrepareForNextCoroutine on Dispatchers.Default. Afterwards, if the
 * scope is still active and the fragment is still added, it logs an analytics event. It then
 * either shows the strict-mode dialog or navigates to a test or personalize route with
 * PastQuestionNavOptions.
 */
package com.tellefen.android.tallator.ui.navigation

import analytics.AnalyticsProvider
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.tellefen.android.tallator.ui.dialogs.PrepareStrictModeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.NavOptionsConfig

class PrepareStartNextJob(
    private val fragment: PrepareTestOrPracticeFragment,
    private val nextPage: Int
) {
    /**
     * Navigation options for run: NavOptionsConfig applies its settings first, then popUpTo
     * targets the past-question-prepare route with PopUpToInclusive.
     */
    object PastQuestionNavOptions : Function1<NavOptionsBuilder, Unit> {
        override operator fun invoke(it: NavOptionsBuilder) {
            NavOptionsConfig.configure(it)
            it.popUpTo("past-question-prepare?country={country}&examGroup={examGroup}&exam={exam}&subject={subject}&title={title}&chapterId={chapterId}&paperId={paperId}", PopUpToInclusive())
        }
    }

    suspend fun run(coroutineScope: CoroutineScope) {
        val vm = fragment.viewModel
        // State values are read in the caller's context before the switch to the background
        // dispatcher; searchTerm holds isReviewingValue and goes to PrepareForNextCoroutine.
        val sortBy: String = vm.sortBy.value
        val searchTerm = vm.isReviewingValue
        val isChapter: Boolean
        // isChapter is true for paper types "chapter" and "chapterTopic"; any other type, or a
        // null paperFlow value, gives false.
        if (vm.paperFlow.value?.type == "chapter" || vm.paperFlow.value?.type == "chapterTopic") {
            isChapter = true
        } else {
            isChapter = false
        }
        // withContext suspends until preparation finishes, so logging, the dialog and navigation
        // below only run after it.
        withContext(Dispatchers.Default) {
            PrepareForNextCoroutine(vm, sortBy, isChapter, searchTerm).run(this)
        }
        // Everything stops here if the scope was cancelled or the fragment was detached during the
        // background work; childFragmentManager needs an attached fragment.
        if (coroutineScope.isActive && fragment.isAdded) {
            val analytics = AnalyticsProvider.get()
            // The event name is pq_test or pq_practice, and the layout is Default when reviewing
            // and Lite otherwise.
            val string = "pq_${if (vm.metadata.isTest) "test" else "practice"}"
            val bundle = bundleOf(
                "title" to vm.metadata.title,
                "layout" to (if (vm.isReviewingValue) "Default" else "Lite"),
            )
            analytics.logEvent(string, bundle)
            // The dialog appears only for nextPage 0 while isLoading is true, and in that case no
            // navigation happens.
            if (vm.isLoading.value && (nextPage == 0)) {
                val dlg = PrepareStrictModeDialog()
                dlg.show(fragment.childFragmentManager, "prepare_strict_mode_dialog")
            } else {
                val navController = fragment.navController
                // For nextPage 0 the route is past-question-test when reviewing and
                // past-question-lite-test otherwise; any other nextPage goes to
                // past-question-personalize.
                navController.navigate(
                    if (nextPage == 0) (if (vm.isReviewingValue) "past-question-test" else "past-question-lite-test") else "past-question-personalize",
                    navOptions(PastQuestionNavOptions)
                )
            }
        }
    }
}
