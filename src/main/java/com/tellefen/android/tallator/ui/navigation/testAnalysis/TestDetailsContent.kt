/*
 * Shows a test's title and a dimmed line with the date it was taken. For strict-mode tests it adds
 * a small tinted badge.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.jeemainpreparation.app.R

@Composable
internal fun TestDetailsContent(data: TallaTorTest) {
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(1f).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        androidx.compose.material.Text(data.title)
        // The date label inherits medium content alpha from this provider, so only it is dimmed
        // while the title above keeps full emphasis.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            TestTakenDateLabel(data)
        }
        if (data.metadata.isStrictMode()) {
            // One color serves both the badge text and, at 12 percent alpha, the badge background,
            // so the badge appears as a pale pill of the same hue.
            val strictModeColor = colorResource(R.color.md_red_500)
            Text("Strict Mode", modifier = Modifier
                .background(strictModeColor.copy(alpha = 0.12f), RoundedCornerShape(2.dp))
                .padding(horizontal = 4.dp, vertical = 2.5.dp),
                color = strictModeColor,
                style = MaterialTheme.typography.caption)
        }
    }
}
