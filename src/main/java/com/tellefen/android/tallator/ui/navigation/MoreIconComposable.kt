package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable

/** The more icon, described as "More", in the surface's content colour at 0.8 alpha. */
object MoreIconComposable {
    @Composable
    operator fun invoke() {
        Icon(Icons.Default.MoreVert, "More", tint = MaterialTheme.colors.onSurface.copy(alpha = 0.8f))
    }
}
