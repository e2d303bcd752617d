/*
 * Fills the chapter topic dropdown with a statistics item, which is always present, and a
 * performance item that appears only once the topic has answered questions.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import tallator.models.PYQPracticeStatistics
import app.exam.catalog.ChapterTopic

@Composable
fun ChapterTopicsMenuContent(
    stats: PYQPracticeStatistics?,
    fragment: ChapterTopicsFragment,
    topic: ChapterTopic,
    isMenuExpanded: MutableState<Boolean>,
) {
    // This handler closes the menu before it calls the action.
    DropdownMenuItem(onClick = { isMenuExpanded.value = false; OpenTopicStatsAction(fragment, topic)() }) { with(NavComposables) { StatisticsItem() } }
    stats?.let { safeStats ->
        val hasQuestions = safeStats.correct + safeStats.wrong > 0
        // Null stats, or a total of zero (for example correct 0 and wrong 0), hide the performance
        // item.
        if (!hasQuestions) return@let
        // ChapterStatsNavigation already collapses isMenuExpanded, so this handler does not reset
        // it.
        DropdownMenuItem(onClick = ChapterStatsNavigation(fragment, topic, isMenuExpanded)) { with(NavComposables) { PerformanceItem() } }
    }
}
