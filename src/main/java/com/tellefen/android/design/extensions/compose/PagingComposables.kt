/*
 * Compose helpers that turn a paging list's load state into at most one extra lazy-list item.
 * LazyPagingStates checks the states in a fixed order: the empty state, then refresh, append and
 * prepend loading, then refresh and append errors. The first match wins. Loading cases render
 * LoadingIndicator, error cases render ErrorView with a retry button wired to
 * LazyPagingItems.retry, and the empty case delegates to ErrorControllerCompose.
 */
package com.tellefen.android.design.extensions.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R

/**
 * Stacks the message above a retry button, 8dp apart, with both centred horizontally.
 */
@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    message: String,
    onClickRetry: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        OutlinedButton(onClick = onClickRetry) {
            Text(text = stringResource(R.string.action_retry))
        }
    }
}

/**
 * The vertical centring only shows when the caller's modifier gives the column more height than
 * the spinner.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Adds a list item that reflects the paging load state: the empty state, a loading indicator
 * or an error with a retry button.
 */
fun LazyListScope.LazyPagingStates(
    flow: LazyPagingItems<*>,
    defaultConfig: ErrorController.ComposeConfig,
    refreshModifier: LazyItemScope.() -> Modifier = { Modifier },
    appendPrependModifier: LazyItemScope.() -> Modifier = { Modifier },
    skipRefresh: Boolean = false,
) {
    // The empty state needs all four conditions. For example, refresh NotLoading, append at end of
    // pagination and itemCount 0 shows it, while itemCount 1 falls through to the later branches.
    if (flow.loadState.refresh is LoadState.NotLoading && flow.loadState.append.endOfPaginationReached && flow.itemCount < 1 && !skipRefresh)
        item {
            ErrorControllerCompose(
                refreshModifier.invoke(this),
                null,
                defaultConfig
            )
        }
    else if (flow.loadState.refresh is LoadState.Loading)
        // Refresh loading is tested before append and prepend, so a full reload shows only the
        // refresh-styled indicator.
        item { LoadingIndicator((refreshModifier.invoke(this))) }
    else if (flow.loadState.append is LoadState.Loading)
        item { LoadingIndicator(appendPrependModifier.invoke(this)) }
    else if (flow.loadState.prepend is LoadState.Loading)
        item { LoadingIndicator(appendPrependModifier.invoke(this)) }
    else if (flow.loadState.refresh is LoadState.Error) {
        // An explicit cast is needed because Kotlin does not smart-cast a property read from
        // another module.
        val errorState = flow.loadState.refresh as LoadState.Error
        item {
            // If the error has no localized message, its toString is shown instead.
            ErrorView(
                modifier = refreshModifier.invoke(this),
                message = errorState.error.localizedMessage ?: errorState.error.toString(),
                onClickRetry = { flow.retry() }
            )
        }
    } else if (flow.loadState.append is LoadState.Error) {
        // Prepend errors are not handled, and if no branch matches, no item is added at all.
        val errorState = flow.loadState.append as LoadState.Error
        item {
            ErrorView(
                modifier = appendPrependModifier.invoke(this),
                message = errorState.error.localizedMessage ?: errorState.error.toString(),
                onClickRetry = { flow.retry() }
            )
        }
    }
}
