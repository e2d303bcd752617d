package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.MutableState

/**
 * Hides the supports dropdown by setting [showSupports] to false.
 */
class HideSupportsAction(private val showSupports: MutableState<Boolean>) : () -> Unit {
    /**
     * Setting false again while already hidden changes nothing.
     */
    override fun invoke() {
        showSupports.value = false
    }
}
