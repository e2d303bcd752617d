/*
 * Fills a LazyColumn with the mock tests list: an optional sticky row of section chips, then, for
 * each group of the chosen section, a sticky group header followed by that group's tests. The
 * State values are read when the function is invoked. The fragment and seriesInfo are handed on to
 * every test item.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ChipColors
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import com.tellefen.android.tests.models.SeriesInfo
import com.tellefen.android.tests.models.TestSection

@OptIn(ExperimentalFoundationApi::class)
internal class MockTestsLazyContent(
  private val sections: State<List<TestSection>>,
  private val currentSection: MutableIntState,
  private val chipColors: ChipColors,
  private val groups: State<TestSection?>,
  private val fragment: SubjectsAndPapersFragment.MockTestsFragment,
  private val seriesInfo: State<Map<String, SeriesInfo>>
) : (LazyListScope) -> Unit {
  override fun invoke(lazyColumn: LazyListScope) {
    // Chips appear only with two or more sections; with one section or none, the header row is
    // skipped.
    if (sections.value.size > 1) {
        lazyColumn.stickyHeader("header") { SectionChipsContent(sections, currentSection, chipColors) }
    }
    // A null section adds no group rows. Each header key is group- plus the name, so group names
    // must differ within the list.
    groups.value?.groups?.forEach { group ->
        lazyColumn.stickyHeader("group-${group.name}") { TestItemContent(group) }
      val items = group.tests
        // Items are keyed by test id, so ids must be unique across every group in the list. The
        // content type is the item's runtime class.
        lazyColumn.items(items.size, { items[it].id }, { items[it].javaClass }) {
        MockTestItemContent(items, fragment, seriesInfo)
          .invoke(this, it, currentComposer, 0)
      }
    }
  }
}
