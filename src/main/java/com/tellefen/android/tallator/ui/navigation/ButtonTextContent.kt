/*
 * Shows the label held in a state object as row content, reading its current value on each call.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.h8_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

class ButtonTextContent(
    private val buttonLabelState: State<String>
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // When the change flags masked with 81 equal 16 and the composer is skipping, the group is
        // skipped and the label is not emitted again.
        if (changed and 81 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            h8_2.b(buttonLabelState.value, null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        }
    }
}
