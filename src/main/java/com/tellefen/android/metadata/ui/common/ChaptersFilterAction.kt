/*
 * Recomputes the shown chapter groups from the view model's search query, search flag, sort option
 * and loaded chapters, then writes them to expandedGroups. Search keeps every group but drops
 * chapters whose title lacks the trimmed query, ignoring case. Any non-negative sort value merges
 * all groups into one group with a null header before sorting, and values outside 0..3 merge
 * without reordering. Groups left with no chapters are dropped.
 */
package com.tellefen.android.metadata.ui.common

import app.exam.catalog.Chapter
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.metadata.ui.common.ChaptersFragment.ViewModel.Group

class ChaptersFilterAction(private val viewModel: ChaptersFragment.ViewModel) {

    /**
     * Each state value is read once up front, so later changes are picked up only by the next
     * call.
     */
    suspend operator fun invoke() {

        // Snapshot inputs
        val query = viewModel.searchQuery.value
        val sort = viewModel.sortOption.value
        // When data is null, every later step works on an empty list and expandedGroups becomes
        // empty.
        val groups = viewModel.chapters.stateFlow.value.data
            ?: emptyList()

        // Apply search (only when search is active)
        val filteredGroups =
            if (!viewModel.searchActive.value || query.trim().isEmpty()) groups
            else groups.map { group ->
                Group(
                    group.group,
                    group.chapters.filter { ch ->
                        ch.title.contains(query.trim(), ignoreCase = true)
                    }
                )
            }

        // Flatten if sorting
        val afterMaybeFlatten =
            if (sort < 0) filteredGroups
            else listOf(Group(null, filteredGroups.flatMap { it.chapters }))

        // Apply sorting (only when sorting is active)
        val base = afterMaybeFlatten
        // Example: sort 2 with groups A[b, a] and B[c] gives one null-header group holding a, b,
        // c.
        val comparator = when (sort) {
            0 -> ScoreDescComparator()   // Score (High→Low)
            1 -> ScoreAscComparator()   // Score (Low→High)
            2 -> NameAscComparator()   // by title, ascending
            3 -> NameDescComparator()  // by title, descending
            else -> null                 // none
        }
        val sortedGroups =
            if (comparator == null) base
            else base.map { group ->
                Group(
                    group.group,
                    group.chapters.sortedWith(comparator)
                )
            }

        // Keep only groups that still have chapters
        val nextExpanded = sortedGroups.filter { it.chapters.isNotEmpty() }

        // The whole list is replaced in one assignment, so observers see a single new value.
        viewModel.expandedGroups.value = nextExpanded
    }

    /**
     * A null or empty pyqStats counts as weightage 0.0, and only the first stat entry is compared.
     */
    class ScoreDescComparator : Comparator<Chapter> {
        override fun compare(
            c1: Chapter,
            c2: Chapter
        ): Int = compareValues(
            c2.pyqStats?.firstOrNull()?.weightage ?: 0.0,
            c1.pyqStats?.firstOrNull()?.weightage ?: 0.0,
        )
    }

    /**
     * Reverse of ScoreDescComparator with the same 0.0 default for chapters without stats.
     */
    class ScoreAscComparator : Comparator<Chapter> {
        override fun compare(
            c1: Chapter,
            c2: Chapter
        ): Int = compareValues(
            c1.pyqStats?.firstOrNull()?.weightage ?: 0.0,
            c2.pyqStats?.firstOrNull()?.weightage ?: 0.0
        )
    }

    /**
     * Orders by each title with its surrounding blanks trimmed, not by the raw title.
     */
    class NameAscComparator : Comparator<Chapter> {
        /**
         * String comparison is case-sensitive, so "Zeta" sorts before "alpha".
         */
        override fun compare(
            c1: Chapter,
            c2: Chapter
        ): Int = compareValues(
            c1.title.trim(),
            c2.title.trim(),
        )
    }

    /**
     * Swaps the arguments of NameAscComparator's comparison, giving the same trimmed,
     * case-sensitive order reversed.
     */
    class NameDescComparator : Comparator<Chapter> {
        override fun compare(
            c1: Chapter,
            c2: Chapter
        ): Int = compareValues(
            c2.title.trim(),
            c1.title.trim(),
        )
    }
}
