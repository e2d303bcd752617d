/*
 * Sets the shared showSupports state to true; readers recompose, and the supports back handler
 * becomes active.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.MutableState

internal class ShowSupportsTrueAction(
        private val showSupports: MutableState<Boolean>,
    ) : Function0<Unit> {
        override fun invoke() {
            showSupports.value = true
        }
    }
