/*
 * Draws a thin 5dp progress bar of practice statistics, where each segment's width is proportional
 * to its count. Nothing is drawn when the statistics are null or correctWrong is not positive.
 * With the "default" preference the bar has a primary-colored answered part sized by correctWrong
 * and a faded primary unattempted part. Any other preference, including null, splits the answered
 * part into green correct and red wrong parts beside a faded grey unattempted one.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import tallator.models.PYQPracticeStatistics

class StatsBarContent(
  private val stats: PYQPracticeStatistics?,
  private val correctWrong: Int,
  private val pref: String?
) : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
  override fun invoke(p1: AnimatedVisibilityScope, p2: Composer?, p3: Int) {
    stats?.let {states->
      if(correctWrong>0) {
        // Example: correctWrong 4 and unAttempt 4 give two halves, and this branch ignores the
        // separate correct and wrong counts.
        if(pref == "default") {
          Row {
            Box(
              modifier = Modifier
                .background(color = MaterialTheme.colors.primary)
                .height(5.dp)
                .weight(
                  correctWrong.toFloat(),
                  true
                )
            )

            // Zero or negative counts are skipped because a Row weight must be positive.
            if(states.unAttempt>0)
              Box(
                modifier = Modifier
                  .background(
                    color = MaterialTheme.colors.primary.copy(alpha = 0.12f)
                  )
                  .height(5.dp)
                  .weight(
                    states.unAttempt.toFloat(),
                    true
                  )
              )
          }
        }else{
          Row {

            // Example: correct 3, wrong 1 and unAttempt 4 give widths of three eighths, one eighth
            // and one half.
            if(states.correct>0)
              Box(
                modifier = Modifier
                  .background(
                    color = colorResource(R.color.md_green_500)
                  )
                  .height(5.dp)
                  .weight(
                    states.correct.toFloat(),
                    true
                  )
              )
            if(states.wrong>0)
              Box(
                modifier = Modifier
                  .background(
                    color = colorResource(R.color.md_red_500)
                  )
                  .height(5.dp)
                  .weight(
                    states.wrong.toFloat(),
                    true
                  )
              )

            if(states.unAttempt>0)
              Box(
                modifier = Modifier
                  .background(
                    color = colorResource(R.color.md_grey_500).copy(alpha = 0.12f)
                  )
                  .height(5.dp)
                  .weight(
                    states.unAttempt.toFloat(),
                    true
                  )
              )
          }

        }
      }
    }
  }
}
