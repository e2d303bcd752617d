/*
 * Supplies a fresh error state that starts at null, so the field that uses it begins with no error
 * shown.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object MutableStateInitializer : () -> MutableState<String?> {

    override fun invoke(): MutableState<String?> {
        return mutableStateOf<String?>(null)
    }
}
