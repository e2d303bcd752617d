package com.tellefen.app.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One full-width button per grid cell. The click handler is bound to this fragment, and the button
 * content comes from CommonComposables.
 */
class HomeButtonItemContent(
    private val fragment: HomeFragment
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = OpenSupportChat(fragment),
            content = { CommonComposables.telegramSupport() }
        )
    }
}
