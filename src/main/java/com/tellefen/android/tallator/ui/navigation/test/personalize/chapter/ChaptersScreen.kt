package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.Composable
import com.google.accompanist.themeadapter.material.MdcTheme

// Wraps the chapter content in the MDC theme.
class ChaptersScreen(private val fragment: ChaptersFragment) {
    @Composable
    operator fun invoke() {
        // Bridges the View-based MDC theme into Compose, so the colors and typography below match
        // it.
        MdcTheme {
            ThemedChapterContent(fragment)()
        }
    }
}
