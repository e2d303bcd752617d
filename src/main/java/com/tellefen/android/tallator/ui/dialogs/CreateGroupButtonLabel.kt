package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import com.tellefen.jeemainpreparation.app.R
import kotlin.jvm.internal.Lambda
import resources.StringResources

/**
 * Label of the button that creates a new bookmark group.
 */
class CreateGroupButtonLabel() : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit>
{

    override fun invoke(
        button: RowScope,
        composer: Composer,
        flags: Int
    )
    {
        // Three-argument lambdas use mask 0x51 and expected value 0x10, because the row scope
        // precedes the composer.
        if ((flags and 0x51) == 0x10 && composer.skipping)
        {
            composer.skipToGroupEnd()
        } else
        {

            val actionText = StringResources.stringResource(
                R.string.past_year_question_action_create_group, composer
            )


            // All optional Text arguments are defaulted. Mask 0x1fffe leaves only bit 0, the text,
            // as supplied.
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
        val instance = CreateGroupButtonLabel()
    }
}
