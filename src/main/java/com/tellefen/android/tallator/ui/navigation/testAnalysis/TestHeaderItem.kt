/*
 * Wraps the test details in a full-width, square-cornered surface with 1dp elevation. Because it
 * extends LazyItemScope, it can only be called from inside a lazy list item.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.database.entity.TallaTorTest

@Composable
internal fun LazyItemScope.TestHeaderItem(data: TallaTorTest) {
    androidx.compose.material.Surface(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(1f),
        shape = RectangleShape,
        elevation = 1.dp
    ) {
        TestDetailsContent(data)
    }
}
