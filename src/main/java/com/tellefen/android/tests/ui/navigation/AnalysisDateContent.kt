/*
 * Formats testAnalysisMetadata.timestamp into a date-and-time string and passes it as text to
 * h8_2.b, styled from composer.J(j8_2.b); otherwise it only calls composer.e().
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2
import com.tellefen.android.tests.models.TestAnalysisMetadata
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class AnalysisDateContent(
    private val testAnalysisMetadata: TestAnalysisMetadata,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if (changed and 0x0000000B != 0x00000002 || !composer.x()) {
            // Locale.US keeps weekday, month and AM/PM names in English on any device, and Date
            // reads the timestamp as epoch milliseconds.
            val formatter = SimpleDateFormat("E, dd MMM yyyy 'at' hh:mm a", Locale.US)
            val dateString = formatter.format(Date(testAnalysisMetadata.timestamp))
            h8_2.b(
                text = dateString,
                style = (composer.J(j8_2.b) as i8_2).l,
                composer = composer,
            )
        } else {
            composer.e()
        }
    }
}
