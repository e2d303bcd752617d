/*
 * Creates the group name state from the dialog's "title" argument. It falls back to an empty
 * string when the arguments or that key are missing, and it compares values by structural
 * equality.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.MutableState as u1_2

internal class TitleArgumentProvider(
    private val dialog: TaskGroupsFragment.GroupCreateDialog
) : Function0<u1_2<String>> {
    override fun invoke(): u1_2<String> {
        return mutableStateOf(dialog.arguments?.getString("title") ?: "", structuralEqualityPolicy())
    }
}
