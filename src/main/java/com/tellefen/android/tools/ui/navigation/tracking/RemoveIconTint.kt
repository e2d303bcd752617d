package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.colorResource
import com.tellefen.jeemainpreparation.app.R

// Tints the remove icon green once there is a revision to take back.
class RemoveIconTint(private val revision: MutableIntState) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows it.
        if ((changed and 0x0000000B) != 2 || !composer.skipping) {
            // Above zero the icon turns green; at zero it keeps the inherited content color. Only
            // the tint depends on the count, while lambda2 draws the same icon.
            CompositionLocalProvider(
                LocalContentColor provides (if (revision.intValue > 0) colorResource(
                    id = R.color.md_green_500
                ) else LocalContentColor.current), content = ComposableSingletons.`TrackingChapterFragKt`.lambda2
            )
        } else composer.skipToGroupEnd()
    }
}
