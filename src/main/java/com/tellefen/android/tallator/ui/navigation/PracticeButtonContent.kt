package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.h8_2
import androidx.compose.runtime.Composer
import com.tellefen.jeemainpreparation.app.R
import composeutils.ComposeUtils

/**
 * Label for the practice button. It holds no state, so this one object serves every use.
 */
object PracticeButtonContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Skips when the changed flags mark the inputs unchanged and the composer allows skipping.
        if (changed and 81 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            h8_2.b(ComposeUtils.stringResource(
                    R.string.past_year_question_action_practice, composer),
                null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        }
    }
}
