/*
 * Function object that creates a plain AppCompatTextView for a context, with no attribute set.
 */
package com.tellefen.android.formula.ui.navigation

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

object TextViewFactory : Function1<Context, AppCompatTextView> {
    override fun invoke(context: Context) = AppCompatTextView(context, null)
}
