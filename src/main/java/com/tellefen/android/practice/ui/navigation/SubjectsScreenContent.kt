/*
 * Renders the subjects screen from the fragment's view model state. It collects the subjects UI
 * state and, on success, fills a full-size LazyColumn from a content lambda that pairs the current
 * results with a navigation handler. Any other state shows an error controller, whose retry action
 * refreshes through the fragment, and an error view.
 */
package com.tellefen.android.practice.ui.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.ErrorView
import com.tellefen.jeemainpreparation.app.R
import extensions.isSuccess

@Composable
fun SubjectsScreenContent(fragment: SubjectsFragment) {
    // Remembered without keys, so the navigation lambda is built once and keeps the fragment it
    // first received.
    val onHandleClickPractice = remember {
        derivedStateOf(SubjectsNavigationLambda(fragment))
    }

    val uiState = fragment.viewModel.subjects.uiState.collectAsState()

    if (uiState.value.isSuccess()) {

        // Keyed on the state value, so each new success result rebuilds the derived list.
        val performButtonClick = remember(uiState.value) {
            derivedStateOf(ResultListLambda(uiState))
        }

        // Rebuilt only when either derived state object changes, so LazyColumn does not get a new
        // content lambda on every recomposition.
        val content = remember(performButtonClick, onHandleClickPractice) {
            ChapterListLazyColumnLambda(
                list = performButtonClick,
                navController = onHandleClickPractice
            )
        }

        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp),
            content = content
        )
    } else {
        // Both error composables take the full size and the same state value, and retry goes
        // through the fragment refresh lambda.
        ErrorControllerCompose(
            Modifier.fillMaxSize(),
            uiState.value,
            ErrorController.ComposeConfig(null, null, R.string.action_retry, null, SubjectsRefreshLambda(fragment))
        )
        ErrorView(
            Modifier.fillMaxSize(),
            uiState.value
        )
    }
}
