package com.tellefen.android.design.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tellefen.android.core.ui.UiState

/** The error view of [state], under the name the theory subjects draw it with. */
@Composable
fun ComposeErrorContent(modifier: Modifier, state: UiState<*, *>?, config: ErrorController.ComposeConfig) =
    ErrorControllerCompose(modifier, state, config)

/** The same, under the name the theory chapters draw it with. */
@Composable
fun ErrorView(modifier: Modifier, state: UiState<*, *>?, config: ErrorController.ComposeConfig) =
    ErrorControllerCompose(modifier, state, config)
