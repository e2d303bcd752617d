/*
 * Returns, rather than emits, a composable lambda that shows a test's attempted count over its
 * total, with each number passed through format and 8 dp of top padding. Callers must invoke it
 * inside a composition.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.format
import com.tellefen.android.tallator.database.entity.TallaTorTest

internal fun testTitleContent(test: TallaTorTest): @Composable () -> Unit = {
    Text(
        "${format(test.performance.attempted)}/${format(test.performance.total)}",
        Modifier.padding(top = 8.dp)
    )
}
