/*
 * Pop-up option that also removes the target destination itself from the back stack.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
