/*
 * Composable content that shows the test's time taken, formatted by NumberFormatter.formatTime,
 * with 8dp of top padding.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.tallator.database.entity.TallaTorTest

class ValueTextContent(private val test: TallaTorTest) : @Composable ()->Unit{
    @Composable
    override fun invoke() {
        // Unlike ScoreTextContent, no typography style is given here, so Text falls back to the
        // ambient text style.
        Text(text = NumberFormatter.formatTime(test.performance.timeTaken),
                modifier = Modifier.padding(top = 8.dp))
    }

}
