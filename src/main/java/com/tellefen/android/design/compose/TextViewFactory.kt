/*
 * Builds the AppCompatTextView that NoticeView hosts through AndroidView, with no XML attributes.
 */
package com.tellefen.android.design.compose

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

internal object TextViewFactory : (Context) -> AppCompatTextView {
    override fun invoke(p1: Context): AppCompatTextView = AppCompatTextView(p1, null)
}
