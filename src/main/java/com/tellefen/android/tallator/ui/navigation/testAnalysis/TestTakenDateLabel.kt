/*
 * Captions a test with the moment it was taken, formatted from its time2 value.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.tellefen.android.tallator.database.entity.TallaTorTest
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
internal fun TestTakenDateLabel(data: TallaTorTest) {
    // Locale.US keeps the day names, month names and AM/PM in English whatever the device locale;
    // the formatter is rebuilt on each recomposition.
    val formatter = SimpleDateFormat("E, dd MMM yyyy 'at' hh:mm a", Locale.US)
    val date = formatter.format(data.time2)
    androidx.compose.material.Text(
        text = "Test taken on " + date,
        style = MaterialTheme.typography.caption
    )
}
