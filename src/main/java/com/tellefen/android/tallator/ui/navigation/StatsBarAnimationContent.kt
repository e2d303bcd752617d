/*
 * Draws practice statistics as a thin horizontal bar in a Row, where each segment is a Spacer
 * whose Modifier.weight equals a count, so segment widths are proportional to those counts. The
 * pref value chooses between two forms: a two-tone bar of answered versus unattempted questions,
 * or separate correct, wrong and unattempted segments. Nothing is drawn unless stats is present
 * and correctWrong is positive.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import tallator.models.PYQPracticeStatistics

/**
 * Content of an AnimatedVisibility that draws the practice statistics as a horizontal bar
 * made of weighted segments.
 */
class StatsBarAnimationContent(
    private val stats: PYQPracticeStatistics?,
    private val correctWrong: Int,
    private val pref: String?
) {

    @Composable
    operator fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        // Modifier.weight requires a value above zero, so this guard also keeps the default form's
        // first segment valid.
        if (stats == null || correctWrong <= 0) {
            return
        }
        // Both forms share this height.
        val barHeight = 5.dp
        // The Row splits its width among weighted children in proportion; for example,
        // correctWrong 6 and unAttempt 4 give 60% and 40%.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // This is an exact string match, so any other value, including null, selects the
            // three-colour form.
            if (pref == "default") {
                val answered = MaterialTheme.colors.primary
                Spacer(Modifier.weight(correctWrong.toFloat()).height(barHeight).background(answered, RectangleShape))
                if (stats.unAttempt > 0) {
                    Spacer(Modifier.weight(stats.unAttempt.toFloat()).height(barHeight).background(answered.copy(alpha = 0.12f), RectangleShape))
                }
            } else {
                // Separate green, red and grey segments for correct, wrong and unattempted questions;
                // here correctWrong only gates the bar.
                if (stats.correct > 0) {
                    Spacer(Modifier.weight(stats.correct.toFloat()).height(barHeight).background(colorResource(R.color.md_green_500), RectangleShape))
                }
                // Zero counts are skipped rather than given weight 0, which Modifier.weight
                // rejects.
                if (stats.wrong > 0) {
                    Spacer(Modifier.weight(stats.wrong.toFloat()).height(barHeight).background(colorResource(R.color.md_red_500), RectangleShape))
                }
                if (stats.unAttempt > 0) {
                    // The 12% alpha matches the faded unattempted segment of the default form.
                    Spacer(Modifier.weight(stats.unAttempt.toFloat()).height(barHeight).background(colorResource(R.color.md_grey_500).copy(alpha = 0.12f), RectangleShape))
                }
            }
        }
    }
}
