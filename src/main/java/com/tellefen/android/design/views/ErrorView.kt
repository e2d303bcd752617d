/*
 * Draws a progress spinner inside a Column when no state is given or the state is loading. In
 * every other case it draws nothing.
 */
package com.tellefen.android.design.views

import androidx.compose.foundation.layout.Column
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tellefen.android.core.ui.UiState
import uistate.isLoading

@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    state: UiState<*, *>? = null,
) {
    if (state == null || state.state.isLoading()) {
        Column(modifier = modifier) {
            CircularProgressIndicator()
        }
    }
}
