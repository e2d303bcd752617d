/*
 * Returns a composable header showing a test's net score over its total marks.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.tests.models.TestAnalysis

internal fun TestScoreHeader(
    test: TestAnalysis
): @Composable () -> Unit = {
    val result = test.score
    // Net marks over total marks
    val scoreText = "${NumberFormatter.format(
        result.positiveMarks - result.negativeMarks
    ).toDouble()}/${result.totalMarks}"

    Text(
        text = scoreText,
        modifier = Modifier.padding(
            horizontal = 20.dp,
            vertical = 8.dp
        ),
        color = MaterialTheme.colors.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.body1
    )
}
