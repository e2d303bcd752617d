/*
 * Composes the label on the prepare-test button as a localized string resource. The resource is
 * action_resume when the fragment's resume flag is true and action_start otherwise.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import com.tellefen.jeemainpreparation.app.R
import res.localizedString

class PrepareTestButtonContent(
    private val fragment: PrepareTestFragment
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(row: RowScope, composer: Composer, flags: Int) {
        // The label is left out only when the flags masked with 81 equal 16 and the composer
        // reports that it is skipping; in every other case the Text is emitted.
        if ((flags and 81) != 16 || !composer.skipping) {
            val labelRes = if (fragment.resumeFlag.value) R.string.action_resume else R.string.action_start
            Text(
                text = localizedString(labelRes, composer),
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                onTextLayout = null,
                style = null,
                composer,
                0,
                0,
                131070
            )
        } else {
            // Skipping to the group end leaves the label from the previous composition in place,
            // with no call to Text.
            composer.skipToGroupEnd()
        }
    }
}
