/*
 * Item content for a lazy list of bookmark groups: it shows the group at the given index inside a
 * full-width card with an 8dp top margin, handing that group to SyncItemRow along with the
 * fragment.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.database.entity.BookmarkGroup

class SyncItemsContent(private val fragment: SyncFragment, private val items: List<BookmarkGroup>) : Function4<LazyItemScope, Int, Composer?, Int,
    Unit> {
  override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer?, p4: Int) {
    // The body runs unless the masked flags equal the skip pattern while the composer reports
    // skipping.
    p3.takeIf { p4 and 0x2DB != 0x92 || it?.skipping == false }?.run {
      // The index must lie within items, or this throws.
      val item = items[p2]
      Card(Modifier
        .fillMaxWidth()
        .padding(top = 8.dp))
      {
        SyncItemRow(fragment,item)
      }
    }
  }
}
