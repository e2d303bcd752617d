package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.views.ErrorControllerComposeWithBuilder

/**
 * The quiz analysis screen: the analysis list built from the view model's result state, followed
 * by the error view, which shows only when that state is an error (retry reloads the quiz).
 */
@Composable
fun QuizAnalysisContent(fragment: QuizAnalysisFragment) {
    val resultState = fragment.viewModel.observableResultState.collectAsState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = AnalysisListContent(resultState, fragment)
    )
    ErrorControllerComposeWithBuilder(
        modifier = Modifier.fillMaxSize().padding(8.dp),
        state = resultState.value,
        configBuilder = ErrorControllerConfig(fragment)
    )
}
