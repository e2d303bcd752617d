/*
 * Returns lazy-list item content that shows a mock test group's title as a full-width h6 heading.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tellefen.android.tests.models.TestSection

/**
 * The LazyItemScope receiver means this lambda can only run as lazy list item content.
 */
@Suppress("FunctionName")
fun TestItemContent(item: TestSection.MockTestGroup): @Composable LazyItemScope.() -> Unit = {
    Text(item.title, Modifier.fillMaxWidth(), style = MaterialTheme.typography.h6)
}
