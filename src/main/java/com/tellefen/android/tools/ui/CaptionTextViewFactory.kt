/*
 * Creates an AppCompatTextView for the given context and, before returning it, passes it with the
 * Material Components Caption style resource to y1.h_2.e.
 */
package com.tellefen.android.tools.ui

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

internal object CaptionTextViewFactory : (Context) -> AppCompatTextView {
    override fun invoke(context: Context): AppCompatTextView {
        return AppCompatTextView(context, null).apply {
            y1.h_2.e(
                this,
                com.cashfree.pg.core.R.style.TextAppearance_MaterialComponents_Caption
            )
        }
    }
}
