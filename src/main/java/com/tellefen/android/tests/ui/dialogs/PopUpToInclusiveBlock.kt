/*
 * Sets inclusive, so the popUpTo target itself is removed as well.
 */
package com.tellefen.android.tests.ui.dialogs

import androidx.navigation.PopUpToBuilder as p0_2

internal object PopUpToInclusiveBlock : (p0_2) -> Unit {
    override fun invoke(popUpTo: p0_2) {
        popUpTo.inclusive = true
    }
}
