/*
 * Switches from one Compose dialog to another by hiding the menu dialog and then raising the move
 * dialog through their shared flags.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ShowMoveDialogLambda(
    private val showDialog: MutableState<Boolean>,
    private val showMoveDialog: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        showDialog.value = false
        showMoveDialog.value =
                true
    }
}
