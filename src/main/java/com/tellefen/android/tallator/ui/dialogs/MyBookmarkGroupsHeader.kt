package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.Composer
import com.tellefen.jeemainpreparation.app.R
import kotlin.jvm.internal.Lambda
import resources.StringResources

/**
 * Header item above the list of bookmark groups.
 */
class MyBookmarkGroupsHeader() : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit>
{

    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        flags: Int
    )
    {
        if ((flags and 0x51) == 0x10 && composer.skipping)
        {
            composer.skipToGroupEnd()
        } else
        {

            // The header text comes from a string resource, so it is read again on each
            // recomposition.
            val headerText = StringResources.stringResource(R.string.my_bookmark_groups, composer)


            // The style is read from a composition local, so the header follows the current theme.
            // Passing it clears bit 16, which gives the mask 0xfffe instead of 0x1fffe.
            Text(
                headerText,
                null, 0L, 0L, null, null, null,
                0L, null, null, 0L, 0x0, false,
                0x0, 0x0, null,
                (composer.consume(j8_2.b) as i8_2).f,
                composer, 0x0, 0x0, 0xfffe
            )
        }
    }

    companion object
    {
        val instance = MyBookmarkGroupsHeader()
    }
}
