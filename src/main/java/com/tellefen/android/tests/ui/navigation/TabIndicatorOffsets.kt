/*
 * Draws the tab row indicator. Its position comes from the modifier that
 * LifecycleScopes.tabIndicatorOffset builds from the pager state and the tab positions the tab row
 * passes in, so the indicator's placement is tied to the pager.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import extensions.LifecycleScopes

class TabIndicatorOffsets(
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke(
        tabPositions: List<TabPosition>,
    ) {
        TabRowDefaults.Indicator(
            modifier = LifecycleScopes.tabIndicatorOffset(
                pagerState,
                tabPositions,
            ),
        )
    }
}
