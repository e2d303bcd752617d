/*
 * Text-layout callback that shrinks a shared text style until the text fits its height, then marks
 * it ready to draw.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda

class TextLayoutAutoSize(
    private val textStyle: MutableState<TextStyle>,
    private val readyToDraw: MutableState<Boolean>,
) : Function1<TextLayoutResult, Unit>, Lambda<Unit>(1) {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        // reduce the font size when the text is too long
        if (textLayoutResult.didOverflowHeight) {
            // Each overflowing layout cuts the size by 10%, so 20sp becomes 18sp and then 16.2sp.
            // readyToDraw turns true only on a layout that fits.
            textStyle.value = textStyle.value.copy(fontSize = textStyle.value.fontSize * 0.9)
        } else readyToDraw.value = true
    }
}
