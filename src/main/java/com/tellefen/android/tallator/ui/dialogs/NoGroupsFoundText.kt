package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.tellefen.jeemainpreparation.app.R
import kotlin.jvm.internal.Lambda
import resources.StringResources

/**
 * List item shown when there are no bookmark groups yet.
 */
class NoGroupsFoundText : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit>
{

    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        flags: Int
    )
    {
        // The mask and expected value differ from the two-argument lambdas because an item-scope
        // parameter precedes the composer.
        if ((flags and 0x51) == 0x10 && composer.skipping)
        {
            composer.skipToGroupEnd()
        } else
        {

            val noGroupsFoundText = StringResources.stringResource(
                R.string.past_year_question_no_groups_found_create_one_first, composer
            )


            // The default mask 0x1fdfc differs from 0x1fffe in bits 1 and 9, because modifier and
            // TextAlign.Center are supplied here. Changing which arguments are passed must update
            // it.
            Text(
                noGroupsFoundText,
                l2_2.e(Modifier, 1.0f),
                0L, 0L, null, null, null,
                0L, null, TextAlign.Center, 0L,
                0x0, false, 0x0, 0x0, null, null,
                composer, 0x30, 0x0, 0x1fdfc
            )
        }
    }

    companion object
    {
        val instance = NoGroupsFoundText()
    }
}
