/*
 * Caps title input: text beyond 128 characters is dropped before storing, and shorter text passes
 * unchanged.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState

class TitleLimitHandler(
    private val titleField: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        titleField.value = text.take(128)
    }
}
