/*
 * Supplies the pager's page content for the test series screen. Each page index selects a
 * TestSection, and that section's groups are laid out as a lazy column filled by
 * TestSeriesLazyContent.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tests.models.TestSection

/**
 * The page index indexes data directly, so the pager's page count must not exceed data.size. A
 * single group gets 16dp side padding, while several groups get none.
 */
@OptIn(ExperimentalFoundationApi::class)
fun TestSeriesPagerPage(
    data: List<TestSection>,
    fragment: TestSeriesFragment,
): @Composable PagerScope.(Int) -> Unit = { section ->
    val groups = data[section].groups

    LazyColumn(modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 12.dp,
            horizontal = if (groups.size == 1) 16.dp else 0.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = TestSeriesLazyContent(groups, fragment))
}
