/*
 * Creates a new mutable Compose state holding true on each call.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.mutableStateOf

object TrueStateFactory : () -> Any {
    override fun invoke(): Any {
        return mutableStateOf(true)
    }
}
