/*
 * Draws one subject as a full-width padded row that holds an optional remote icon followed by the
 * subject's name in h6 style. The two are vertically centred with 8.dp between them, and both are
 * read from the subject the row was built with.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.exam.catalog.Subject
import images.RemoteImage
import media.imageUrl

class SubjectItemRow(private val item: Subject) {

  @Composable
  operator fun invoke() {
    Row(
      modifier = Modifier.fillMaxWidth().padding(16.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The icon is only shown when the subject has one
      if (item.icon != null) {
        // The 40 passed here matches the 40.dp size used on the next line, so changing one of them
        // without the other lets the two differ.
        val url: String? = item.icon?.let { imageUrl(it, 40) }
        RemoteImage(url, Modifier.size(40.dp))
      }

      // The name is always shown, and when there is no icon it starts the row.
      Text(item.name, style = MaterialTheme.typography.h6)
    }
  }
}
