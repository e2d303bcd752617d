/*
 * Inflates the privacy-link text layout and wraps its root text view in a TextViewBinding, adding
 * it to the parent when asked.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.tellefen.jeemainpreparation.app.R
import app.ui.binding.TextViewBinding

internal object AuthPrivacyLinkTextInflater : Function3<LayoutInflater, ViewGroup?, Boolean,
    TextViewBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean,
    ): TextViewBinding {
        // The view is inflated unattached so the root view itself comes back; when attach is true,
        // parent must be non-null.
        val v: View? = inflater.inflate(R.layout.auth_privacy_link_text, parent, false)
        if (attach) {
            parent!!.addView(v)
        }
        if (v == null) {
            throw NullPointerException("rootView")
        }
        return TextViewBinding(v as AppCompatTextView)
    }
}
