/*
 * Stores typed title text into titleState, keeping at most the first 239 characters.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState
import kotlin.math.min

class TitleTruncator(private val titleState: MutableState<String>) : (String) -> Unit {

    override fun invoke(it: String) {
        // Example: a 300-character title keeps 239 characters and a 100-character one stays whole,
        // since min picks the shorter length.
        val truncatedTitle = it.substring(0, min(it.length, 239))
        titleState.value = truncatedTitle

    }
}
