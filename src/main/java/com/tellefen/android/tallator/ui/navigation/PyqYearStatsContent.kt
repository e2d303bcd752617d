package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.exam.catalog.Chapter
import app.exam.catalog.ChapterTopic
import com.tellefen.jeemainpreparation.app.R

/**
 * One line of year stats for a topic, built with OpenTopicStatsAction for the same topic.
 */
class PyqYearStatsContent(
    private val fragment: ChapterTopicsFragment,
    private val topic: ChapterTopic,
    private val pyqYearStats: Chapter.PYQYearStats?,
    private val change: Pair<Int, Double>?
) {

    @Composable
    operator fun invoke() {
        val text = buildAnnotatedString {
            // Year label in bold. A null pyqYearStats prints "null" in every field, giving "null:
            // Total: null Avg: null Weightage: null%".
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append("${pyqYearStats?.year}:") }
            append(" Total: " + pyqYearStats?.total)
            append(" Avg: " + pyqYearStats?.avg)
            append(" Weightage: " + pyqYearStats?.weightage + "%")
            // The suffix appears only when change is present and its second value is positive. A
            // first value of 0 marks an increase (green, "+"), anything else a decrease (red, "-").
            // For example, Pair(0, 4.5) appends " +4.5%" and Pair(1, 4.5) appends " -4.5%".
            if (change != null && change.second > 0.0) {
                withStyle(SpanStyle(color = colorResource(if (change.first == 0) R.color.md_green_500 else R.color.md_red_500))) {
                    append(" " + (if (change.first == 0) "+" else "-") + change.second + "%")
                }
            }
        }
        Text(text, Modifier.clickable(onClick = OpenTopicStatsAction(fragment, topic)), style = MaterialTheme.typography.caption)
    }
}
