package com.tellefen.app.common

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

fun ContentColorProvider(composer: Composer, changed: Int) {
    val composer = composer.startRestartGroup(1039096612)
    // Provides white as the content color for everything inside ContentComposition.
    if(changed != 0 || composer.skipping.not()) CompositionLocalProvider(arrayOf(LocalContentColor provides Color.White), content = ContentComposition, composer, 56) else composer.skipToGroupEnd()
    // On restart, changed or 1 is never zero, so the restarted call always takes the compose
    // branch instead of skipping.
    composer.endRestartGroup()?.updateScope { composer: Composer, _ -> ContentColorProvider(composer, updateChangedFlags(changed.or(1))) }
}
