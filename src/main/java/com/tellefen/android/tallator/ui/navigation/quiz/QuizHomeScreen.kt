/*
 * Shows the quiz home as a tab row over either the quiz sections or the user's results. The quiz
 * tabs come from the view model's tabs, and a final "Results" tab is appended that is not one of
 * them. showResults tracks the Results tab apart from viewModel.selectedTab, so the chosen quiz
 * tab is kept while results show. Results are drawn by ResultsItemContent from
 * QuizResultPagingSource, which fetches them all as a single page.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.design.navigate
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.models.QuizHeader

/**
 * The quiz home: tabs for the daily and weekly quizzes (live and upcoming) and the user's results.
 */
@Composable
fun QuizHomeScreen(fragment: QuizHomeFragment) {
    // remember keeps the lookup to the first composition. The view model itself is scoped to the
    // fragment.
    val viewModel = remember { ViewModelProvider(fragment)[QuizHomeFragment.QuizHomeViewModel::class.java] }
    val selectedTab by viewModel.selectedTab.collectAsState()
    // rememberSaveable keeps the Results choice across configuration changes.
    var showResults by rememberSaveable { mutableStateOf(false) }
    // For example, tabs ["daily", "weekly"] give the titles ["Daily", "Weekly", "Results"], and
    // Results sits at lastIndex 2.
    val titles = viewModel.tabs.map { it.replaceFirstChar(Char::uppercase) } + "Results"
    Column {
        TabRow(selectedTabIndex = if (showResults) titles.lastIndex else viewModel.tabs.indexOf(selectedTab)) {
            titles.forEachIndexed { index, title ->
                val tab = viewModel.tabs.getOrNull(index)
                // Tapping Results leaves selectedTab unchanged, so going back to the quiz tabs
                // restores the last one chosen.
                Tab(
                    selected = if (tab == null) showResults else !showResults && tab == selectedTab,
                    onClick = {
                        showResults = tab == null
                        if (tab != null) viewModel.selectedTab.value = tab
                    },
                    text = { Text(title) },
                )
            }
        }
        // The tabs only pick which of the fragment's two lists is drawn.
        if (showResults) fragment.ResultsList() else fragment.QuizSections()
    }
}

/** One result of the user's: the quiz, its score, and its analysis on a tap. */
@Composable
internal fun ResultsItemContent(results: LazyPagingItems<QuizHeader>, position: Int) {
    // An item that has not loaded yet is null and draws nothing.
    val result = results[position] ?: return
    // The fragment is found from the view hosting this composition, not passed in.
    val fragment = androidx.fragment.app.FragmentManager.findFragment<QuizHomeFragment>(androidx.compose.ui.platform.LocalView.current)
    Card(
        modifier = Modifier.fillMaxWidth().clickable {
            // The quiz id is encoded before it replaces the {id} placeholder in the route.
            navigate(fragment.findNavController(), "pyq/quiz/analysis/{id}".replace("{id}", Uri.encode(result.quizId)))
        },
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(result.title, style = MaterialTheme.typography.subtitle1)
            // The score goes through NumberFormatter, while the total is shown as is.
            Text("${NumberFormatter.format(result.score)}/${result.total}", style = MaterialTheme.typography.body2)
        }
    }
}

/** The user's quiz results (GET user/quiz), one page. */
class QuizResultPagingSource : PagingSource<String, QuizHeader>() {
    /**
     * A null key makes every refresh load from the start.
     */
    override fun getRefreshKey(state: PagingState<String, QuizHeader>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, QuizHeader> = try {
        // Both adjacent keys are null, so the paging library asks for no further pages.
        LoadResult.Page(EGPastQuestion.Quiz.getUserResults(), null, null)
    } catch (e: ServiceException) {
        // Only ServiceException becomes a LoadResult.Error.
        LoadResult.Error(e)
    }
}
