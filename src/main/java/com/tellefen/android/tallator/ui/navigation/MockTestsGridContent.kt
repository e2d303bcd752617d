/*
 * Fills a lazy grid for the mock-test screen. It first adds an optional row of section chips.
 * Then, for each group of the currently held section, it adds a full-row header followed by one
 * cell per test. The chips share currentSection and chipColors, and each test cell gets the test
 * list, the fragment and the series-info state. Every key must be unique within the grid, so the
 * fixed "header" key and the "group-" keys never clash.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.m0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.tellefen.android.tests.models.SeriesInfo
import com.tellefen.android.tests.models.TestSection
import kotlin.jvm.internal.Lambda

class MockTestsGridContent(
    val sections: State<List<TestSection>>,
    val currentSection: MutableIntState,
    val chipColors: m0_2,
    val groups: State<TestSection?>,
    val fragment: SubjectsAndPapersFragment.MockTestsFragment,
    val seriesInfo: State<Map<String, SeriesInfo>>
) : Lambda<Unit>(1), (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        // Section chips are only shown when there is more than one section
        if (sections.value.size > 1) {
            p1.item(
                key = "header",
                span = GridItemFactory,
                content = composableLambdaInstance(
                    -41407249,
                    true,
                    SectionChipsItem(sections, currentSection, chipColors)
                ) as @Composable LazyGridItemScope.() -> Unit
            )
        }
        // When groups holds null, only the chips are added. Each group header is keyed "group-"
        // plus the group name, so two groups with the same name would give duplicate keys, which a
        // lazy grid does not accept.
        groups.value
            ?.groups
            ?.forEach { group: TestSection.MockTestGroup ->
                p1.item(
                    key = "group-${group.name}",
                    span = GridItemFactory2,
                    content = composableLambdaInstance(
                        -1117397855,
                        true,
                        TestModelHeaderItem(group)
                    ) as @Composable LazyGridItemScope.() -> Unit
                )
                val tests = group.tests
                // Key and content type both come from helpers that look up the test at an index in
                // the list. A null span lets each test take one cell.
                p1.items(
                    tests.size,
                    key = ItemContentLookup(tests),
                    span = null,
                    contentType = ItemIndexToKey(tests),
                    itemContent = composableLambdaInstance(
                        699646206,
                        true,
                        MockTestItemLambda(
                            tests,
                            fragment,
                            seriesInfo
                        )
                    ) as @Composable LazyGridItemScope.(Int) -> Unit
                )
            }
    }
}
