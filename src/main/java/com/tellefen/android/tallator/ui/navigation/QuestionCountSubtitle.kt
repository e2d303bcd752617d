/*
 * Shows a caption such as "30 questions • 1 hour 30 minutes". The duration, in milliseconds, is
 * split into whole hours and leftover minutes.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.android.tests.models.TestInfo
import java.util.concurrent.TimeUnit

fun QuestionCountSubtitle(it: TestInfo): @Composable () -> Unit = {
    Text(
        it.questionCount.toString() + " questions • " + run {
            val duration = it.duration
            val hours = TimeUnit.MILLISECONDS.toHours(duration)
            // These are the minutes left after removing whole hours. For example, 5,400,000 ms
            // gives 1 hour and 90 − 60 = 30 minutes.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration))
            // Zero parts are dropped, so a duration under one minute leaves nothing after the
            // bullet.
            listOf(
                if (hours > 0) "$hours hour${if (hours > 1) "s" else ""}" else "",
                if (minutes > 0) "$minutes minute${if (minutes > 1) "s" else ""}" else ""
            ).filter { it.isNotEmpty() }.joinToString(" ")
        },
        style = MaterialTheme.typography.caption
    )
}
