/*
 * Renders the fragment's chapter topics as a lazy list with 8dp padding and spacing, reading the
 * topics state from the fragment's topicsViewModel flow. The fragment's renderTopic draws each
 * row, so this class only lays out the list. The error view and error controller always read the
 * same state value, and the controller's retry action reloads topics in the view model's scope.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.ErrorView
import utils.DeviceUtils

internal class ChapterTopicsScreenContent(
    private val fragment: ChapterTopicsFragment
) {
    @Composable
    operator fun invoke() {
        // collectAsState recomposes this function whenever the flow emits, so every later read of
        // topicsState.value sees the latest emission.
        val topicsState = fragment.topicsViewModel.topics.stateFlow.collectAsState()
        if (DeviceUtils.hasValue(topicsState.value)) {
            LazyColumn(
                contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Null data becomes an empty list, which gives zero rows instead of a failure.
                val topics = topicsState.value.data ?: emptyList()
                val topicsSize = topics.size
                // The count, keys and content types all come from the same topics list, so index
                // lookups inside the item lambda stay in range.
                items(
                    topicsSize,
                    ItemKeyAdapter(topics),
                    ItemContentTypeAdapter(topics)
                ) { index ->
                    val chapterTopic = topics[index]
                    fragment.renderTopic(chapterTopic)
                }
            }
        }
        ErrorView(
            Modifier.fillMaxSize(),
            topicsState.value
        )
        // requireArguments throws if the fragment has no arguments; if "metaId" is missing,
        // getString returns null and that null is passed on under "id".
        ErrorControllerCompose(
            Modifier.fillMaxSize(),
            topicsState.value,
            ErrorController.ComposeConfig(
            actionTextResId = com.tellefen.jeemainpreparation.app.R.string.action_retry,
            actionListener = {
                val viewModel = fragment.topicsViewModel
                val scope = fragment.topicsViewModel.viewModelScope
                val args = bundleOf(
                    Pair(
                        "id",
                        fragment.requireArguments().getString("metaId")
                    )
                )
                viewModel.topics.load(scope, args)
            })
        )
    }
}
