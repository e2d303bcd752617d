package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.colorResource
import com.tellefen.jeemainpreparation.app.R

// Tints the add icon green while the revision count is within its limit.
class AddIconTint(private val revision: MutableIntState) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows it.
        if ((changed and 0x0000000B) != 2 || !composer.skipping) {
            // The icon is green for counts of 100 or less and keeps the inherited content color
            // above 100, while the icon drawn by lambda3 stays the same.
            CompositionLocalProvider(
                LocalContentColor provides (if (revision.intValue <= 100) colorResource(
                    id = R.color.md_green_500
                ) else LocalContentColor.current), content = ComposableSingletons.`TrackingChapterFragKt`.lambda3
            )
        } else composer.skipToGroupEnd()
    }
}
