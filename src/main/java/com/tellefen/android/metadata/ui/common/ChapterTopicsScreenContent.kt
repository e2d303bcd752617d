package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import bundle.DeviceResolution
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.ErrorView
import device.DeviceUtils
import lifecycle.LifecycleScopes

internal class ChapterTopicsScreenContent(
    private val fragment: ChapterTopicsFragment
) {
    @Composable
    operator fun invoke() {
        val topicsState = fragment.viewModel.topics.state.collectAsState()
        // The list is composed only when the state has data. The two error composables below are
        // composed in every state and receive the same value.
        if (DeviceUtils.hasData(topicsState.value)) {
            LazyColumn(
                contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Null data becomes an empty list, so items() gets a count of 0.
                val topics = topicsState.value.data ?: emptyList()
                val topicsSize = topics.size
                // Key and content type come from the topic itself, so keys must be unique within
                // this list.
                items(
                    topicsSize,
                    ChapterTopicIdAccessor(topics),
                    ChapterTopicCategoryAccessor(topics)
                ) { index ->
                    val chapterTopic = topics[index]
                    fragment.TopicItem(chapterTopic)
                }
            }
        }
        ErrorView(
            Modifier.fillMaxSize(),
            topicsState.value
        )
        ErrorControllerCompose(
            Modifier.fillMaxSize(),
            topicsState.value
        ) {
            actionTextResId = com.tellefen.jeemainpreparation.app.R.string.action_retry
            // Retry reloads topics in the view-model scope. It sends the "metaId" argument under
            // "id", and a missing argument is passed as null.
            actionListener = {
                val viewModel = fragment.viewModel
                val scope = LifecycleScopes.viewModelScope(fragment.viewModel)
                val args = DeviceResolution.bundleOf(
                    Pair(
                        "id",
                        fragment.requireArguments().getString("metaId")
                    )
                )
                viewModel.topics.load(scope, args)
            }
        }
    }
}
