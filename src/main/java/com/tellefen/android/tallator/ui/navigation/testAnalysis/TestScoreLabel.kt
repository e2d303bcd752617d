/*
 * Compose label showing a stored test's correct count over its total as a fraction, padded 8 dp on
 * top; construct it with the test, then invoke it inside a composition.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.database.entity.TallaTorTest

class TestScoreLabel constructor(
    private val test: TallaTorTest
) {
    @Composable
    operator fun invoke() {
        // For example, correct 18 and total 25 render as "18/25".
        Text(
            text = "${test.performance.correct}/${test.performance.total}",
            modifier = Modifier
                .padding(top = 8.dp),
        )
    }
}
