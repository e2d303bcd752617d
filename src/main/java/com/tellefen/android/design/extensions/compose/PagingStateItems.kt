/*
 * Chooses what a paged list shows for its current load state. A refresh or append in progress gets
 * the caller's own indicator item. Otherwise the view config is turned into a compose config and
 * handed to LazyPagingStates, which draws the empty and error states.
 */
package com.tellefen.android.design.extensions.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.design.views.ErrorController

/**
 * As [LazyPagingStates], with a view [config] for the empty state and the list's own [refreshing]
 * and [appending] indicators.
 */
fun LazyListScope.ErrorControllerComposeWithBuilder(
    flow: LazyPagingItems<*>,
    config: ErrorController.Config,
    refreshing: @Composable () -> Unit,
    appending: @Composable () -> Unit,
    skipRefresh: Boolean,
) {
    // Refresh is checked first, so when a refresh and an append are both loading, only the
    // refreshing indicator appears.
    when {
        flow.loadState.refresh is LoadState.Loading -> item { refreshing() }
        // This branch is reached only when the refresh is not loading.
        flow.loadState.append is LoadState.Loading -> item { appending() }
        else -> LazyPagingStates(
            flow,
            ErrorController.ComposeConfig(text = config.text, subText = config.subText, imageUrl = config.imageUrl),
            { Modifier },
            { Modifier },
            skipRefresh,
        )
    }
}
