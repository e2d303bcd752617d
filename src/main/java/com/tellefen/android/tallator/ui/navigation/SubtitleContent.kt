/*
 * Returns composable content that shows a test's time2 value as a small padded subtitle.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.database.entity.TallaTorTest

@Suppress("FunctionName")
fun SubtitleContent(item: TallaTorTest): @Composable () -> Unit = {
    val dateTimeFormatter = item.time2.toString()
    Text(dateTimeFormatter, modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.j)
}
