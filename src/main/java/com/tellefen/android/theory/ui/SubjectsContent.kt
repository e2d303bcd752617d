/*
 * Draws the subject list screen from the fragment's view model state, recomposing whenever the
 * state flow emits. While loading it shows only a centred spinner. Otherwise it shows the rows on
 * success, followed by ComposeErrorContent with a Retry action wired to onRefreshAction.
 */
package com.tellefen.android.theory.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.views.ComposeErrorContent
import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R
import uistate.isLoading
import uistate.isSuccess

@Composable
internal fun SubjectsContent(viewModel: SubjectsFragment) {
    // The parameter holds the fragment, so viewModel.viewModel reaches its SubjectsViewModel. The
    // state is collected for as long as this composable stays in the composition.
    val collectAsState = viewModel.viewModel.result.collectAsState()
    if (collectAsState.value.state.isLoading()) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
        }
    } else {
        // When the state is neither loading nor success, no list is drawn. Only the error content
        // below follows.
        if (collectAsState.value.state.isSuccess()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                SubjectRows(collectAsState.value, viewModel)
            }
        }
        // Drawn for every non-loading state, success included, with the whole state. It follows
        // the list without a shared layout parent.
        ComposeErrorContent(
            modifier = Modifier.fillMaxSize(),
            collectAsState.value,
            ErrorController.ComposeConfig(
                actionTextResId = R.string.action_retry,
                actionListener = onRefreshAction(viewModel)
            )
        )
    }
}
