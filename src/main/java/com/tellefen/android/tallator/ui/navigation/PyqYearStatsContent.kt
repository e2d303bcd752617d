package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2

import app.exam.catalog.Chapter
import app.exam.catalog.ChapterTopic

import com.tellefen.jeemainpreparation.app.R

/**
 * One line of year stats for a topic, built with OpenTopicStatsAction for the same topic.
 */
class PyqYearStatsContent(
    private val fragment: ChapterTopicsFragment,
    private val topic: ChapterTopic,
    private val pyqYearStats: Chapter.PyqYearStats?,
    private val change: Pair<Int, Double>?
) : (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            val modifier = androidx.compose.foundation.w_2.c(
                androidx.compose.ui.f_2.a_2.c,
                OpenTopicStatsAction(fragment, topic)
            )
            composer.f(-167747656)
            val builder = androidx.compose.ui.text.b_2.a_2()
            // Year label in bold
            val boldIndex = builder.e(
                androidx.compose.ui.text.u_2(
                    0L, 0L, androidx.compose.ui.text.font.z_2.L, null, null, null,
                    null, 0L, null, null, null, 0L, null, null, 65531
                )
            )
            // The finally block always pops the bold style, even if appending fails, so the
            // segments after the year are not bold.
            try {
                // A null pyqYearStats prints "null" in every field, giving "null: Total: null Avg:
                // null Weightage: null%".
                builder.c("${pyqYearStats?.year}:")
            } finally {
                builder.d(boldIndex)
            }
            builder.c(" Total: " + pyqYearStats?.total)
            builder.c(" Avg: " + pyqYearStats?.avg)
            builder.c(" Weightage: " + pyqYearStats?.weightage + "%")
            // The suffix appears only when change is present and its second value is positive. A
            // null or zero change adds nothing.
            if (change != null && change.second > 0.0) {
                // A first value of 0 marks an increase (green, "+"), anything else a decrease (red, "-")
                val changeStyle = androidx.compose.ui.text.u_2(
                    q0.b_2.a(
                        if (change.first == 0) R.color.md_green_500 else R.color.md_red_500,
                        composer
                    ),
                    0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534
                )
                val changeIndex = builder.e(changeStyle)
                try {
                    // For example, Pair(0, 4.5) appends " +4.5%" and Pair(1, 4.5) appends "
                    // -4.5%".
                    builder.c(" " + (if (change.first == 0) "+" else "-") + change.second + "%")
                } finally {
                    builder.d(changeIndex)
                }
            }
            // The style pushed for the change is always popped by its finally block before the
            // text is built.
            val text = builder.f()
            composer.B()
            h8_2.c(
                text,
                modifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                (composer.J(j8_2.b) as i8_2).l,
                composer,
                0,
                0,
                131068
            )
        }
    }
}
