/*
 * Creates an AppCompatTextView in the Material Components Caption style; as a Function1 it can
 * serve as an AndroidView factory.
 */
package com.tellefen.app.common.dialogs

import android.content.Context

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat as TextAppearanceHelper

object CaptionTextViewFactory : Function1<Context, AppCompatTextView> {
    override fun invoke(context: Context): AppCompatTextView {
        val supportContentText = AppCompatTextView(context, null).apply {
            // The style is applied after the view is built, because the view is built with a null
            // attribute set.
            TextAppearanceHelper.setTextAppearance(
                this,
                com.google.android.material.R.style.TextAppearance_MaterialComponents_Caption
            )
        }
        return supportContentText
    }
}
