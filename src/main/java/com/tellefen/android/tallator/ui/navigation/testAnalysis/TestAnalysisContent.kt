package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R
import uistate.isContent
import uistate.isInitialOrLoading

/**
 * Main composable content of the test analysis screen.
 * Shows a progress indicator while loading; otherwise the analysis list (when content is available)
 * followed by the error view.
 */
class TestAnalysisContent(
    private val fragment: TestAnalysisFragment // Reference to the fragment for navigation and data loading
) {
    /**
     * Re-reads uiState on every emission. While loading, neither the list nor the error view is
     * composed.
     */
    @Composable
    operator fun invoke() {
        // Observe the UI state (Loading, Error, Content)
        val uiState = fragment.viewModel.uiState.collectAsState()
        // Remembered so the controller lookup runs once for this composition, not on every
        // recomposition.
        val navController = remember { fragment.findNavController() }

        // Determine current state of UI (Initial/Loading or Content)
        if (uiState.value.state.isInitialOrLoading) {
            // Show circular progress indicator centered while loading
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Get test data only if content state is available and data is not null
            val testData = if (uiState.value.state.isContent) {
                uiState.value.data
            } else {
                null
            }

            // With no data the list is skipped and only the error view below is composed.
            if (testData != null) {
                // Show test analysis content
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = TestAnalysisListContent(navController, testData, fragment)
                )
            }

            // Show error message or empty state if needed
            ErrorControllerCompose(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp), // Apply padding around error view
                uiState = uiState.value, // Provide UI state for the error view
                config = ErrorController.ComposeConfig(
                    actionTextResId = R.string.action_retry, // Retry button label
                    actionListener = fragment::initView      // Retry callback
                )
            )
        }
    }
}
