package com.tellefen.android.tests.ui.navigation.test

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

class AutoSizeTextCallback(
    private val textStyle: MutableState<TextStyle>,
    private val readyToDraw: MutableState<Boolean>,
) : (TextLayoutResult) -> Unit {
    override fun invoke(layout: TextLayoutResult) {
        /**
        Shrink the font size to 90% until the text no longer overflows, then mark it ready to draw
         **/
        if (layout.d()) {
            val modifiedStyle = textStyle.value
            val sizePt = textStyle.value.fontSize
            textStyle.value = modifiedStyle.copy(
                fontSize = sizePt * 0.9
            )
            // readyToDraw stays false on this path; it becomes true only on a call where
            // layout.d() is false. Each pass shrinks by 10%, e.g. 20sp to 18sp to 16.2sp.
            return
        }
        readyToDraw.value = true
    }
}
