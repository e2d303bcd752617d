/*
 * Renders one body2 text line for a test card. The line joins the question count, suffixed with "
 * Questions", and the formatted marks with " | ". For example, 75 questions give "75 Questions | "
 * followed by whatever NumberFormatter returns for the marks.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.tests.models.TestInfo

private class TestTitleLambda(
    private val test: TestInfo,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val nQuestions = "${test.questionCount} Questions"
        val mMarks = NumberFormatter.format(test.marks)
        Text(
            text = listOf(nQuestions, mMarks).joinToString(" | "),
            style = MaterialTheme.typography.body2,
        )
    }
}

/** A test's question count and marks, as the series card shows them. */
@Composable
fun TestTitle(test: TestInfo) = TestTitleLambda(test)()
