/*
 * Creates the AppCompatTextView that AndroidView hosts, styled with the Material Components
 * caption text appearance. It keeps no state, so one shared object serves every call.
 */
package com.tellefen.android.tallator.ui.dialogs

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.R

object CaptionTextViewFactory : Function1<Context, AppCompatTextView> {
    override fun invoke(context: Context): AppCompatTextView {
        return AppCompatTextView(context, null).apply {
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Caption)
        }
    }
}
