/*
 * Writes each new name into the shared state that CreateGroupAction reads when it is invoked.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.runtime.MutableState as u1_2

internal class GroupNameSetter(
    private val groupName: u1_2<String>
) : Function1<String, Unit> {
    override fun invoke(name: String) {
        groupName.value = name
    }
}
