/*
 * Renders the "Test taken on" line for an analysis. Drawing is skipped under the same 0xB flag
 * test and composer.x() check used by the other two-argument content lambdas. Otherwise it formats
 * takenAt and draws the text with a style read from the composer through j8_2.b.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2
import com.tellefen.android.auth.ui.navigation.profile.ComposeModifiers
import com.tellefen.android.tests.models.TestAnalysis
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TestDateLabel(
    private val analysis: TestAnalysis,
) : (Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        val composer = p1 as h_2
        val skipPartialGroupChildren = ((p2 as Number).toInt() and 0xB) == 2
        if (skipPartialGroupChildren && composer.x()) {
            composer.e()
        } else {
            h8_2.b(
                ComposeModifiers.concat("Test taken on ",
                    SimpleDateFormat(
                        "E, dd MMM yyyy 'at' hh:mm a",
                        Locale.US,
                    ).format(Date(analysis.takenAt))),
                null,
                0,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                0,
                0,
                false,
                0,
                0,
                null,
                (composer.J(j8_2.b) as i8_2).l,
                composer,
                0,
                0,
                65534,
            )
        }
    }
}
