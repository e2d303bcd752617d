/*
 * Pop-up configuration that also removes the target destination itself from the back stack.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
