/*
 * Renders one lazy list row as a full-width text button, with createGroupLabel as its label and a
 * click action built from the given dialog.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.MaterialTheme

// Full-width button item of the bookmark group list.
@Composable fun LazyItemScope.Item(dialog: AddQuestionToBookmarkGroupDialog) {
  // ShowNewGroupDialogAction(dialog) is evaluated again each time this item recomposes.
  TextButton(
    modifier = Modifier.fillMaxWidth(),
    onClick = ShowNewGroupDialogAction(dialog),
    shape = MaterialTheme.shapes.small,
    content = createGroupLabel,
  )
}
