/*
 * Builds the home feature cards from the list of enabled feature names and publishes them to two
 * observable lists. Gated cards go to the view model's actions list, followed by two cards that
 * are always shown. Two more gated cards go to the fragment's itemList. Both lists are replaced
 * whole, actions first and then itemList. The coroutine scope argument is not read.
 */
package com.tellefen.app.common

import androidx.compose.runtime.State
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.navigation.EGHomeFragment
import com.tellefen.jeemainpreparation.app.R
import features.FeatureCard
import kotlinx.coroutines.CoroutineScope
import preferences.AppPreferences

internal class LoadFeatureCards(
    private val fragment: HomeFragment,
    private val features: State<UiState<List<String>, ServiceException>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null data, for example while loading or after an error, counts as no features. Only the
        // ungated cards then appear, unless the user passes isTellefenUser.
        val currentFeatures = features.value.data ?: emptyList()
        // This cast throws ClassCastException if the fragment's viewModel is any other type.
        val actions = (fragment.viewModel.value as EGHomeFragment.ActionsViewModel).actions
        val items = mutableListOf<FeatureCard>()
        // Each gated card appears when its feature name is listed or the user is an tellefen user.
        // The order of the adds is the display order.
        if (currentFeatures.contains("pyq") || EGAuth.isTellefenUser()) {
            // The description is a format string filled with AppPreferences.examName.
            items.add(FeatureCard(fragment.getString(R.string.past_years_questions), String.format(fragment.getString(R.string.past_year_question_home_description), AppPreferences.examName), "https://app-assets.cdn.example/fly/@width/image/past_questions.png", NavigateToPastQuestions.navigateToPastQuestions))
        }
        if (EGAuth.isTellefenUser() || currentFeatures.contains("quiz")) {
            items.add(FeatureCard(fragment.getString(R.string.past_year_question_quiz), String.format(fragment.getString(R.string.past_year_question_quiz_home_description), AppPreferences.examName), "https://app-assets.cdn.example/fly/@width/image/quiz.png", PastQuestionsDeepLinkNav))
        }
        if (currentFeatures.contains("theory") || EGAuth.isTellefenUser()) {
            items.add(FeatureCard(fragment.getString(R.string.theory), String.format(fragment.getString(R.string.theory_home_notes_description), AppPreferences.examName), "https://app-assets.cdn.example/fly/@width/image/notes.png", TheoryDeepLinkAction))
        }
        if (currentFeatures.contains("practice") || EGAuth.isTellefenUser()) {
            items.add(FeatureCard(fragment.getString(R.string.practice_title), String.format(fragment.getString(R.string.practice_home_description), AppPreferences.examName), "https://app-assets.cdn.example/fly/@width/image/practice.png", NavigatePracticeLambda.INSTANCE))
        }
        if (currentFeatures.contains("test_series") || EGAuth.isTellefenUser()) {
            items.add(FeatureCard(fragment.getString(R.string.test_series), String.format(fragment.getString(R.string.test_series_home_description), AppPreferences.examName), "https://app-assets.cdn.example/fly/@width/image/online-test.png", NavigateToTests))
        }
        if (currentFeatures.contains("formula") || EGAuth.isTellefenUser()) {
            items.add(FeatureCard(fragment.getString(R.string.formula_home_title), String.format(fragment.getString(R.string.formula_home_description), AppPreferences.examName), "https://app-assets.cdn.example/fly/@width/image/formulas.png", FormulaNavigation))
        }
        if (currentFeatures.contains("syllabus") || EGAuth.isTellefenUser()) {
            items.add(FeatureCard(fragment.getString(R.string.syllabus_exam_syllabus), String.format(fragment.getString(R.string.syllabus_home_exam_syllabus_description), AppPreferences.examName), "https://app-assets.cdn.example/fly/@width/image/syllabus.png", SyllabusNavigation))
        }
        // The My Tests and Bookmarks cards are added without any check, so actions always holds at
        // least these two. Example: features ["quiz", "formula"] for a non-tellefen user gives
        // Quiz, Formula, My Tests and Bookmarks, four cards, and an empty itemList. Unlike the
        // gated cards, these two descriptions are not formatted with examName.
        items.add(FeatureCard(fragment.getString(R.string.past_year_question_my_tests), fragment.getString(R.string.past_year_question_home_my_tests_description), "https://app-assets.cdn.example/fly/@width/image/test.png", TestsHistoryNavigation))
        items.add(FeatureCard(fragment.getString(R.string.past_year_question_bookmark_questions), fragment.getString(R.string.past_year_question_home_bookmark_questions_description), "https://app-assets.cdn.example/fly/@width/image/bookmark.png", BookmarkGroupsNavigation))
        // The finished list is assigned in one step, so observers never see a partly built list.
        actions.value = items

        // These cards go to itemList and appear under the tools header. An empty list hides
        // that header.
        val futureItems = mutableListOf<FeatureCard>()
        if (currentFeatures.contains("preparation_tracker") || EGAuth.isTellefenUser()) {
            futureItems.add(FeatureCard(fragment.getString(R.string.tracker_home_title), String.format(fragment.getString(R.string.tracker_home_description), AppPreferences.examName), "https://app-assets.cdn.example/fly/@width/image/tracker.png", NavigateToUriLambda))
        }
        if (currentFeatures.contains("reminders") || EGAuth.isTellefenUser()) {
            futureItems.add(FeatureCard(fragment.getString(R.string.tracker_reminder_home_title), fragment.getString(R.string.tracker_reminder_home_description), "https://app-assets.cdn.example/fly/@width/image/reminder.png", OpenUriNavigation))
        }
        // This is assigned after actions.value, so for a moment observers can see the new actions
        // with the old itemList.
        fragment.itemList.value = futureItems
    }
}
