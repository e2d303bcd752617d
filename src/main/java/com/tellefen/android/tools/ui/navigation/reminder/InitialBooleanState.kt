/*
 * Supplies a fresh Compose boolean state that starts as false on each call.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object InitialBooleanState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
