package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.h8_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.tellefen.jeemainpreparation.app.R
import common.HtmlEscaper
import composeutil.ComposeHelpers
import image.RemoteImage

/**
 * Icon, an 8f gap, then the statistics label. This layout matches PerformanceItemComposable except
 * for the image and the string.
 */
object StatisticsItemComposable : (RowScope, Composer, Int) -> Unit {
    override fun invoke(item: RowScope, composer: Composer, flags: Int) {
        // The body is skipped when the flag bits masked with 81 equal 16 and composer.x() holds.
        if ((flags and 81) != 16 || !composer.x()) {
            // The 24f width requested here matches the 24f size given to l2_2.m below. Change both
            // together or the image gets scaled.
            val iconRes = HtmlEscaper.loadImage(
                "https://app-assets.cdn.example/fly/@width/image/monitoring.png",
                24f,
                composer
            )
            RemoteImage.render(
                iconRes,
                androidx.compose.foundation.layout.l2_2.m(Modifier, 24f),
                null,
                null,
                null,
                null,
                null,
                0.0f,
                null,
                null,
                null,
                null,
                0,
                composer,
                48,
                0,
                16380
            )
            // The 8f spacer separates the icon from the label.
            ComposeHelpers.spacer(
                androidx.compose.foundation.layout.l2_2.q(Modifier, 8f),
                composer,
                6
            )
            h8_2.b(
                ComposeHelpers.stringResource(R.string.statistics, composer),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
        } else {
            composer.e()
        }
    }
}
