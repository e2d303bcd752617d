/*
 * Compose label showing a stored test's performance percentage with a percent sign, padded 8 dp on
 * top; construct it with the test, then invoke it inside a composition.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.database.entity.TallaTorTest

class TestPercentageLabel constructor(
    private val test: TallaTorTest
) {
    @Composable
    operator fun invoke() {
        // For example, a percentage of 72 renders as "72%".
        Text(
            text = "${test.performance.percentage}%",
            modifier = Modifier
                .padding(top = 8.dp),
        )
    }
}
