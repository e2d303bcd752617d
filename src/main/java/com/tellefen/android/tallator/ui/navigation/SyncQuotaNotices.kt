package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.android.tallator.database.entity.TallaTorTest

/** Shown above the groups while more are selected than may sync; clearing hands back no groups. */
@Composable
fun SyncQuotaItem(onSelect: (List<BookmarkGroup>) -> Unit) {
    QuotaNotice("More bookmark groups are selected than your quota allows.") { onSelect(emptyList()) }
}

/** Shown above the tests while more are selected than may sync; clearing hands back no tests. */
@Composable
fun QuotaWarningItem(onSelect: (List<TallaTorTest>) -> Unit) {
    QuotaNotice("More tests are selected than your quota allows.") { onSelect(emptyList()) }
}

@Composable
private fun QuotaNotice(message: String, onClear: () -> Unit) {
    Column(Modifier.padding(top = 8.dp)) {
        Text(text = message)
        TextButton(onClick = onClear) { Text(text = "Clear selection") }
    }
}
