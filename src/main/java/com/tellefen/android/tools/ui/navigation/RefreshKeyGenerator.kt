/*
 * Writes a new random UUID string into the shared refresh key, so each call changes the value its
 * observers see.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.runtime.MutableState
import java.util.UUID

class RefreshKeyGenerator(private val refreshKey: MutableState<String>) : () -> Unit {
    override fun invoke() {
        refreshKey.value = UUID.randomUUID().toString()
    }
}
