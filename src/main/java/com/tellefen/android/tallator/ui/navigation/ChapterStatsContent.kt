/*
 * Renders one caption line of previous-year question stats for a chapter: the year in normal
 * weight, then total, average and weightage, and sometimes a colored percentage change. The whole
 * line is made clickable through a modifier extension that takes the fragment and chapter.
 */
package com.tellefen.android.tallator.ui.navigation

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
import com.tellefen.jeemainpreparation.app.R
import kotlin.Pair

@Composable
fun ChapterStatsContent(
    fragment: ChaptersFragment,
    chapter: Chapter,
    pyqYearStats: Chapter.PyqYearStats?,
    change: Pair<Int, Double>?
) {
    Text(
        modifier = Modifier.clickable(fragment, chapter),
        text = buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Normal)) { append("${pyqYearStats?.year}:") }
            append(" Total: ${pyqYearStats?.total}")
            append(" Avg: ${pyqYearStats?.avg}")
            append(" Weightage: ${pyqYearStats?.weightage}%")
            // The change suffix appears only for a positive magnitude, so a null pair or a value
            // of 0.0 adds nothing; the sign comes from first, where 0 selects green and a plus,
            // and any other value red and a minus.
            if (change != null && change.second > 0.0) {
                // Green for an increase, red for a decrease
                withStyle(
                    SpanStyle(
                        color = colorResource(
                            if (change.first == 0) R.color.md_green_500 else R.color.md_red_500
                        )
                    )
                ) {
                    // For example, Pair(0, 2.5) appends " +2.5%" in green, and Pair(1, 2.5)
                    // appends " -2.5%" in red.
                    append(" ${if (change.first == 0) "+" else "-"}${change.second}%")
                }
            }
        },
        style = MaterialTheme.typography.caption
    )
}
