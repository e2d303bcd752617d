package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

/**
 * Label of the button that saves the question to the chapter.
 */
class SaveToChapterButtonLabel()
{

    @Composable
    operator fun invoke(
        button: RowScope
    )
    {
        val actionText = stringResource(
            R.string.action_save_to_the_chapter
        )


        // Only the text is supplied; every other argument is defaulted.
        Text(actionText)
    }

    companion object
    {
        // Shared instance used by saveToChapterLabel.
        val instance = SaveToChapterButtonLabel()
    }
}
