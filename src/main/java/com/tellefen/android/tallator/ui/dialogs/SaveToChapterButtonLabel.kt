package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import com.tellefen.jeemainpreparation.app.R
import kotlin.jvm.internal.Lambda
import resources.StringResources

/**
 * Label of the button that saves the question to the chapter.
 */
class SaveToChapterButtonLabel() : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit>
{

    override fun invoke(
        button: RowScope,
        composer: Composer,
        flags: Int
    )
    {
        // The skip check is the same as for the other row-scoped labels. Without it the label
        // would recompose even when nothing changed.
        if ((flags and 0x51) == 0x10 && composer.skipping)
        {
            composer.skipToGroupEnd()
        } else
        {

            val actionText = StringResources.stringResource(
                R.string.action_save_to_the_chapter, composer
            )


            // Only the text is supplied, so the default mask 0x1fffe marks every other argument as
            // defaulted.
            Text(
                actionText,
                null, 0L, 0L, null, null, null,
                0L, null, null, 0L, 0x0, false,
                0x0, 0x0, null, null, composer, 0x0,
                0x0, 0x1fffe
            )
        }
    }

    companion object
    {
        // Shared instance used by saveToChapterLabel.
        val instance = SaveToChapterButtonLabel()
    }
}
