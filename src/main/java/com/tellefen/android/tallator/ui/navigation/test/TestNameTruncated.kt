/*
 * Builds a Compose state holding the test title cut to at most 239 characters, with no title
 * becoming an empty string.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.tellefen.android.tallator.database.entity.TallaTorTest

internal class TestNameTruncated(private val test: TallaTorTest?) : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        val titleSafe = test?.title ?: ""
        // coerceAtMost caps the end index, so a 300-character title keeps 239 characters while
        // shorter ones stay whole.
        return mutableStateOf(titleSafe.substring(0, titleSafe.length.coerceAtMost(239)))
    }
}
