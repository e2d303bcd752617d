/*
 * Closes a Compose-backed dialog by setting its shared visibility flag to false, which recomposes
 * whatever reads showDialog.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class HideDialogLambda(private val showDialog: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        showDialog.value = false
    }
}
