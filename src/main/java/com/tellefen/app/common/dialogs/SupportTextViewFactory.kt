/*
 * Creates the plain text view that DialogComposables hosts through AndroidView for the last
 * support line. It applies the Material caption text appearance so the view sits alongside the
 * Compose captions.
 */
package com.tellefen.app.common.dialogs

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * To be used by external `AndroidView` view
 * composable function invoker.
 */
internal object SupportTextViewFactory : (Context) -> AppCompatTextView {

    override fun invoke(context: Context) = AppCompatTextView(context).apply {
        TextViewCompat.setTextAppearance(
                this,
                com.google.android.material.R.style.TextAppearance_MaterialComponents_Caption,
        )
    }
}
