package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import ui.RemoteImage

/**
 * Icon, an 8dp gap, then the practice-performance label. This layout matches StatisticsItemComposable
 * except for the image and the string.
 */
object PerformanceItemComposable {
    @Composable
    operator fun invoke(item: RowScope) {
        // The 24dp image is asked for at the width it is drawn.
        RemoteImage("https://app-assets.cdn.example/fly/24/image/performance.png", Modifier.size(24.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.practice_performance))
    }
}
