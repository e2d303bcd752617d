/*
 * Builds the Compose UI for the chapter list from the fragment's view model result flow.
 * Collecting the flow as state recomposes the lambda on each new result. A null or loading result
 * shows a centered spinner and a successful one shows a lazy list. Every settled result also goes
 * through ErrorView, whose retry action reloads chapters through the fragment.
 */
package com.tellefen.android.theory.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorView
import com.tellefen.jeemainpreparation.app.R

import status.isLoading
import status.isSuccess

/**
 * Returns a lambda instead of being composable itself, so the caller picks where it is composed;
 * the captured fragment supplies both the view model and the retry listener.
 */
internal fun ChaptersContent(fragment: ChaptersFragment): @Composable () -> Unit = {
    val chaptersResult = fragment.viewModel.resultFlow.collectAsState().value
    if (chaptersResult != null && !isLoading(chaptersResult.status)) {
        if (isSuccess(chaptersResult.status)) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = ChaptersListContent(chaptersResult, fragment)
            )
        }
        // Shown in every settled state; it only renders something when the result is an error.
        ErrorView(
            Modifier.fillMaxSize(),
            chaptersResult,
            ErrorController.ComposeConfig(
                actionTextResId = R.string.action_retry,
                actionListener = ReloadChapters(fragment)
            )
        )
    } else {
        // A null result counts as loading here, so the spinner also fills the time before the
        // first result arrives.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
        }
    }
}
