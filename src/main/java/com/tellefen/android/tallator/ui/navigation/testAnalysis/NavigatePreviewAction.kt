/*
 * Click action that groups a test's questions with groupCorrectWrongNone, stores the resulting map
 * in the view model, and then navigates to the preview route for one question. The grouping runs
 * on the IO dispatcher inside the given scope, and navigation waits for it to finish, so the
 * preview screen opens only after the groups are set.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.tellefen.android.tallator.models.Question
import com.tellefen.android.tallator.models.groupCorrectWrongNone
import com.tellefen.android.tallator.models.toGroupMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavOptionsConfig

class NavigatePreviewAction(
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val question: Question,
    private val viewModel: TestAnalysisFragment.TestAnalysisViewModel,
    private val questions: List<Question>
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            withContext(Dispatchers.IO) {
                viewModel.setGroups(groupCorrectWrongNone(questions).toGroupMap())
            }
            // Skips navigation if the scope was cancelled while the grouping ran.
            if (!isActive) return@launch
            val questionId = question.id
            // Uri.encode escapes the id so that it fills exactly one path segment; for example, an
            // id of "a/b" becomes "a%2Fb".
            navController.navigate(
                "past-question-test-analysis-preview/{questionId}".replace(
                    "{questionId}",
                    Uri.encode(questionId)
                ),
                navOptions(NavOptionsConfigurator.NAV_OPTIONS)
            )
        }
    }

    /**
     * A single shared instance is built once and supplies the navigation options for every preview
     * navigation.
     */
    internal class NavOptionsConfigurator : Function1<NavOptionsBuilder, Unit> {
        override fun invoke(options: NavOptionsBuilder) {
            NavOptionsConfig.configure(options)
        }

        companion object {
            @JvmField
            val NAV_OPTIONS = NavOptionsConfigurator()
        }
    }
}
