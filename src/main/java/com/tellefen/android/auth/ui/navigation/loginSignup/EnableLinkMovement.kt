/*
 * Gives the binding's text view LinkMovementMethod so that links in its text respond to taps.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.text.method.LinkMovementMethod
import app.ui.binding.TextViewBinding

internal object EnableLinkMovement : Function1<TextViewBinding, Unit> {
    override fun invoke(it: TextViewBinding) {
        it.textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
