/*
 * Renders one metadata row for a test: its timestamp as a readable date string, then, only when
 * the test's metadata flags strict mode, a bullet and a red-tinted "Strict Mode" badge. The class
 * captures the test once and is called like a composable function through its invoke operator,
 * with items spaced 4dp apart and vertically centred.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.jeemainpreparation.app.R
import java.text.SimpleDateFormat
import java.util.Locale

internal class TestMetaContent(private val test: TallaTorTest) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The formatter is rebuilt on every recomposition; Locale.US keeps weekday, month and
            // AM/PM text in English whatever the device locale.
            val metaFormat = SimpleDateFormat("E, dd MMM yyyy 'at' hh:mm a", Locale.US)
            val formattedDate = metaFormat.format(test.time)
            // Ellipsis clips the date when the row is too narrow to show it fully.
            Text(
                text = formattedDate,
                overflow = TextOverflow.Ellipsis
            )
            if (test.metaData.isStrict) {
                Text(text = "•")
                // The same red fills the badge at 12% alpha and colours its text at full strength;
                // RoundedCornerShape(2) means 2% corners.
                val failSoftColor = colorResource(R.color.md_red_500)
                Text(
                    text = "Strict Mode", modifier = Modifier.background(
                        color = failSoftColor.copy(alpha = 0.12f),
                        shape = RoundedCornerShape(2),
                    ).padding(horizontal = 4.dp, vertical = 2.5.dp),  color = failSoftColor
                )
            }
        }
    }
}
