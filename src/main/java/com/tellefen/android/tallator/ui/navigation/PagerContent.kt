/*
 * Places PageTabsContent inside a TabRow whose selectedTabIndex is also pagerState.i(), so the row
 * and each tab's selected flag use the same value.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

internal fun PagerContent(
    pagerState: PagerState,
    pages: ArrayList<String>,
    scope: CoroutineScope
): @Composable () -> Unit = {
    TabRow(
        selectedTabIndex = pagerState.i(),
        tabs = PageTabsContent(pagerState, pages, scope)
    )
}
