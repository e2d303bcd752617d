package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import tallator.models.PYQPracticeStatistics
import app.exam.catalog.ChapterTopic

@Suppress("FunctionName")
fun ChapterTopicsMenuContent(
    stats: PYQPracticeStatistics?,
    fragment: ChapterTopicsFragment,
    topic: ChapterTopic,
    isMenuExpanded: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    DropdownMenuItem(onClick = ChapterStatsNavigationItem(fragment, topic, isMenuExpanded), content = StatisticsItemLambda)
    stats?.let { safeStats ->
        val hasQuestions = safeStats.correct + safeStats.wrong > 0
        // Null stats, or zero correct plus zero wrong, leave only the first item. One answered
        // question is enough to show the second.
        if (!hasQuestions) return@let
        DropdownMenuItem(onClick = ChapterStatsNavigation(fragment, topic, isMenuExpanded), content = PerformanceItemLambda)
    }
}
