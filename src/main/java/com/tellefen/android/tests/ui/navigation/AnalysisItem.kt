/*
 * Wraps one test analysis as a lazy-list item lambda, so a lazy list can take it directly as item
 * content and draw a full-width, square-cornered card with slight elevation whose body comes from
 * GradeCardContent.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.tellefen.android.tests.models.TestAnalysis

class AnalysisItem(val analysis: TestAnalysis)
    : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(s: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            elevation = 1.dp
        ) {
            GradeCardContent(analysis)
        }
    }
}
