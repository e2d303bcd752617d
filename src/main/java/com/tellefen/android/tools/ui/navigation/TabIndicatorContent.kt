/*
 * Draws the tab row's indicator. Its position comes from an offset modifier that
 * LifecycleScopes.pagerTabIndicatorOffset builds from the pager state and the tab positions the
 * tab row passes in.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import util.LifecycleScopes

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabIndicatorContent(pager: PagerState, tabPositions: List<TabPosition>) {
    TabRowDefaults.Indicator(modifier = LifecycleScopes.pagerTabIndicatorOffset(pager, tabPositions))
}
