/*
 * Caps description input: text longer than 256 characters keeps only its first 256 before being
 * stored, and shorter text passes unchanged.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState

class DescriptionLimitHandler(
    private val textField: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        textField.value = text.take(256)
    }
}
