/*
 * Supplies a new Compose state holding the signed-in user's name, or an empty string when there is
 * no user or name.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.tellefen.android.auth.EGAuth

object NameStateProvider : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(EGAuth.user?.name?: "")
    }

}
