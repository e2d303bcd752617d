/*
 * Builds the item content for a lazy list of test groups: each call looks up one group by index
 * and shows its title above a sideways-scrolling row, whose cells come from TestSeriesRowContent
 * with the same fragment passed through.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tellefen.android.tests.models.TestSection

/**
 * The index goes straight into groups, so callers must pass only indices below groups.size, or the
 * lookup throws.
 */
internal fun GroupListItemsContent(
    groups: List<TestSection.MockTestGroup>,
    fragment: TestSeriesFragment
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val group = groups[index]

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = group.title,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6
        )

        // The 16dp content padding lines the first item up with the title's inset while items can
        // still scroll to the screen edge.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = TestSeriesRowContent(group, fragment)
        )
    }
}
