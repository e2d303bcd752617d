/*
 * Scrolls the grid to its first item once after each time the flag is set to true.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState

suspend fun ScrollToTopEffect(shouldScrollToTop: MutableState<Boolean>, gridState: LazyGridState) {
    if (shouldScrollToTop.value) {
        // The flag is cleared before the suspending scroll, so a repeat call during the scroll
        // does nothing.
        shouldScrollToTop.value = false
        gridState.scrollToItem(0)
    }
}
