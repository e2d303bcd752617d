/*
 * Composable text showing a test's score as obtained over total marks, each formatted by
 * toDecimalNumber, with 8dp top padding.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.toDecimalNumber
import com.tellefen.android.tests.models.TestAnalysis

fun TestTitleContent(test: TestAnalysis): @Composable () -> Unit = {
    Text(text = "${test.result.obtainedMarks.toDecimalNumber()}/${test.result.totalMarks.toDecimalNumber()}",
        modifier = Modifier.padding(top = 8.dp))
}
