/*
 * Chip content that shows the test section's title with 8dp horizontal padding. It draws only when
 * the flag check or the composer says the content must be emitted again.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tests.models.TestSection

class TestSeriesChipContent(private val testSeriesSection: TestSection):Function3<RowScope, Composer?, Int, Unit> {
  override fun invoke(p1: RowScope, p2: Composer?, p3: Int) {
    if(p3 and 0x51 != 0x10 || p2?.skipping==false) {
      Text(
        text = testSeriesSection.title,
        modifier = Modifier.padding(horizontal = 8.dp),
      )
    }
  }
}
