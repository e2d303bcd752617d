package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class HomeFragmentItemContent(
    private val fragment: HomeFragment
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // The fragment's notification permission card is rendered as one grid item.
        fragment.PermissionContent()
    }
}
