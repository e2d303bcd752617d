package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import icons.NavigationIcons
import kotlin.jvm.internal.Lambda

/**
 * Navigation icon of the bookmark dialog.
 */
class NavigateUpIcon : Lambda<Unit>(2), Function2<Composer, Int, Unit>
{

    override fun invoke(composer: Composer, flags: Int)
    {
        if ((flags and 0xb) == 2 && composer.skipping)
        {
            composer.skipToGroupEnd()
        } else
        {
            // The content description "Navigate Up" is a literal, not a string resource, so it is
            // not localised.
            Icon(
                NavigationIcons.upArrow(),
                "Navigate Up",
                null,
                0L, composer, 0x30, 0xc
            )
        }
    }

    companion object
    {
        // Shared instance used by navigateUpIcon.
        val instance = NavigateUpIcon()
    }
}
