package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import com.tellefen.jeemainpreparation.app.R
import kotlin.jvm.internal.Lambda
import resources.StringResources

/**
 * Title text of the bookmark dialog.
 */
class BookmarkQuestionTitle : Lambda<Unit>(2), Function2<Composer, Int, Unit>
{

    override fun invoke(composer: Composer, flags: Int)
    {
        // Skips when the flags report no change and the composer allows it; otherwise the title is
        // read again from the string resource.
        if ((flags and 0xb) == 2 && composer.skipping)
        {
            composer.skipToGroupEnd()
        } else
        {
            Text(
                StringResources.stringResource(R.string.bookmark_question, composer),
                null, 0L, 0L, null, null, null,
                0L, null, null, 0L, 0x0, false,
                0x0, 0x0, null, null, composer, 0x0,
                0x0, 0x1fffe
            )
        }
    }

    companion object
    {
        // Shared instance used by bookmarkQuestionTitle.
        val instance = BookmarkQuestionTitle()
    }
}
