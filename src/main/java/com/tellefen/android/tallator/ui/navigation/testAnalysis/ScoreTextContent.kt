/*
 * Composable content that shows a test's net score, positive marks minus negative marks, passed
 * through NumberFormatter and printed over the maximum positive marks.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.tallator.database.entity.TallaTorTest

class ScoreTextContent(private val test: TallaTorTest) : @Composable ()->Unit{
    @Composable
    override fun invoke() {
        // The formatted value is turned into a Double before printing, and Double.toString always
        // keeps a fractional part, so a whole net score appears as something like 32.0 before the
        // slash.
        Text(text = NumberFormatter
                        .format(
                                test.performance.positiveMarks - test.performance.negativeMarks
                        )
                .toDouble()
                .toString() + "/" + test.performance.maxPositiveMarks,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp))
    }

}
