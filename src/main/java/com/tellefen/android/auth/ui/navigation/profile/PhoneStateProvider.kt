/*
 * Supplies a new state seeded with the signed-in user's phone, or an empty string if the user or
 * the phone is null.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.tellefen.android.auth.EGAuth

object PhoneStateProvider : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf<String>(EGAuth.user?.phone ?: "")
    }
}
