package com.tellefen.app.common.dialogs

import android.content.Context

import androidx.appcompat.widget.AppCompatTextView
import widget.TextAppearanceHelper

/**
 * Builds an AppCompatTextView with no attribute set, then applies the Material Components caption
 * text appearance.
 */
object CaptionTextViewFactory : Function1<Context, AppCompatTextView> {
    override fun invoke(context: Context): AppCompatTextView {
        val supportContentText = AppCompatTextView(context, null).apply {
            TextAppearanceHelper.setTextAppearance(
                this,
                com.cashfree.pg.core.R.style.TextAppearance_MaterialComponents_Caption
            )
        }
        return supportContentText
    }
}
