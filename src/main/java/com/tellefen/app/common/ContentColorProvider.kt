package com.tellefen.app.common

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

@Composable
fun ContentColorProvider() {
    // Provides white as the content color for everything inside the powered-by label.
    CompositionLocalProvider(LocalContentColor provides Color.White, content = CommonComposables2.poweredByLabel)
}
