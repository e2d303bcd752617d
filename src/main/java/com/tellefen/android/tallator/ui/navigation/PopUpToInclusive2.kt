/*
 * PopUpTo configuration that also removes the target destination itself from the back stack.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive2 {
    internal val popInclusive: PopUpToBuilder.() -> Unit = result@{
        this.inclusive = true
    }
}
