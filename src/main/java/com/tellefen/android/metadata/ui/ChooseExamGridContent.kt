/*
 * Fills a lazy grid for choosing an exam: top notices, then each section's optional header
 * followed by its exams as clickable rounded cards, then bottom notices. The instance is itself
 * the grid builder block, so the caller passes it wherever a LazyGridScope lambda is expected. The
 * shared Animatable supplies a live border width for the exam matching currentStream, and every
 * card's click goes through ChooseExamClickAction with the fragment and that exam.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.addNoticesItems
import app.exam.catalog.Exam
import notices.Notice
import androidx.compose.foundation.BorderStroke

internal class ChooseExamGridContent(
    private val notices: List<Notice>,
    private val data: List<ChooseExamFragment.ChooseExamViewModel.ExamSection>,
    private val noticeBottom: List<Notice>,
    private val currentStream: Exam?,
    private val animateBorder: Animatable<Float, AnimationVector1D>,
    private val fragment: ChooseExamFragment,
) : (LazyGridScope) -> Unit {

    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(grid: LazyGridScope) {
        grid.addNoticesItems("notice", notices)
        data.forEach { section ->
            if (section.title != null) {
                // Sections with a null title get no header item; headers take their span from
                // GridSpanProvider.
                grid.item(span = GridSpanProvider) {
                    GridGroupItemContent(section)(this)
                }
            }
            // No key is passed, so exam items are identified by their position in the grid.
            grid.items(section.exams) { exam ->
                // The currently selected exam gets an animated border.
                val border = when {
                    // Both examGroup and id must match, so the same id in another group gets no
                    // border; with no current stream no card has one. Reading animateBorder.value
                    // here makes the card recompose as the flash animates.
                    currentStream != null && currentStream.examGroup == exam.examGroup && currentStream.id == exam.id ->
                        BorderStroke(animateBorder.value.dp, MaterialTheme.colors.primary)

                    else -> null
                }

                Surface(
                    onClick = ChooseExamClickAction(fragment, exam),
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    border = border,
                ) {
                    ExamItemContent(exam)()
                }
            }
        }
        // The bottom notices use a different label, "notice-b", from the top ones.
        grid.addNoticesItems("notice-b", noticeBottom)
    }
}
