/*
 * Draws the Material tab indicator, offset under the pager's tab using the pager state and the
 * measured tab positions.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import tabs.LifecycleScopes

@Composable
internal fun TabIndicatorContent(pager: PagerState, tabPositions: List<TabPosition>) {
    androidx.compose.material.TabRowDefaults.Indicator(
        modifier = LifecycleScopes.pagerTabIndicatorOffset(pager, tabPositions)
    )
}
