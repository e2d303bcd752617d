/*
 * Builds the item lambda for the sync list, drawing each test as a full-width Surface with 8 dp of
 * top spacing around SyncItemContent.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.database.entity.TallaTorTest

/**
 * The lambda indexes items directly, so the list's item count must equal items.size or
 * items[index] throws.
 */
private fun SyncItemsContent2(
  fragment: SyncFragment,
  items: List<TallaTorTest>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    Surface(Modifier.fillMaxWidth().padding(top = 8.dp)) {
      SyncItemContent(fragment, item)
    }
}
