package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.tellefen.jeemainpreparation.app.R
import kotlin.jvm.internal.Lambda
import resources.StringResources

/**
 * Explains the limit on the number of questions in a group.
 */
class GroupLimitDescription() : Lambda<Unit>(2), Function2<Composer, Int, Unit>
{

    override fun invoke(composer: Composer, flags: Int)
    {
        if ((flags and 0xb) == 2 && composer.skipping)
        {
            composer.skipToGroupEnd()
        } else
        {

            // The limit itself lives in the string resource text; nothing in this code enforces
            // it.
            val description = StringResources.stringResource(
                R.string.past_year_question_group_more_than_90_questions_description,
                composer
            )


            // Passing the modifier and TextAlign.Center clears bits 1 and 9 of the default mask,
            // giving 0x1fdfc. Any added argument must clear its own bit too.
            Text(
                description,
                l2_2.e(Modifier, 1.0f),
                0L, 0L, null, null, null,
                0L, null,
                TextAlign.Center,
                0L, 0x0, false, 0x0, 0x0, null,
                null,
                composer, 0x30, 0x0, 0x1fdfc
            )
        }
    }

    companion object
    {
        // Shared instance, wrapped as groupLimitDescription and rendered through
        // BookmarkItemContent.
        val instance = GroupLimitDescription()
    }
}
