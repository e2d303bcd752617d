/*
 * Marks a pop-up-to as inclusive, so the target destination is also popped.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveLambda : Function1<PopUpToBuilder, Unit> {
    override operator fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
