package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.h8_2
import androidx.compose.runtime.Composer

import com.tellefen.jeemainpreparation.app.R
import composeutil.ComposeHelpers

/**
 * Button content that holds only the take-test label, with no modifier, so sizing comes from the
 * enclosing row.
 */
object TakeTestButtonComposable : (RowScope, Composer, Int) -> Unit {
    override fun invoke(item: RowScope, composer: Composer, flags: Int) {
        // The label is skipped when the flag bits masked with 81 equal 16 and composer.x() holds.
        if ((flags and 81) != 16 || !composer.x()) {
            h8_2.b(
                ComposeHelpers.stringResource(R.string.past_year_question_action_take_test, composer),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
        } else {
            composer.e()
        }
    }
}
