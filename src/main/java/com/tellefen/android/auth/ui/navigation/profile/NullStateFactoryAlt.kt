/*
 * Behaves like NullStateFactory: every invocation yields a separate mutable string state whose
 * initial value is null.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object NullStateFactoryAlt : Function0<MutableState<String?>> {
    override fun invoke(): MutableState<String?> {
        val nullString: String? = null
        return mutableStateOf<String?>(nullString)
    }
}
