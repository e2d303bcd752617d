/*
 * Factory that creates a new AppCompatTextView for the given context on each call, with no
 * attribute set.
 */
package com.tellefen.android.tallator.ui.navigation

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

object TextViewFactory : (Context) -> AppCompatTextView {
    override fun invoke(context: Context): AppCompatTextView {
        return AppCompatTextView(context, null)
    }
}
