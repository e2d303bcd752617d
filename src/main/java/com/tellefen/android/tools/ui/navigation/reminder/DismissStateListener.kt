package com.tellefen.android.tools.ui.navigation.reminder

import android.content.DialogInterface
import androidx.compose.runtime.MutableState

class DismissStateListener(`$mode`: Int, `$isDialog`: MutableState<Boolean>) :
    DialogInterface.OnDismissListener {
    val `$mode`: Int = `$mode`
    val `$isDialog`: MutableState<Boolean> = `$isDialog`

    // Mode 0 closes the time dialog, any other mode the date picker
    override fun onDismiss(di: DialogInterface?) {
        // Both branches set the flag to false, so any mode clears it when the dialog is dismissed.
        when (`$mode`) {
            0 -> `$isDialog`.value = false
            else -> `$isDialog`.value = false
        }
    }
}
