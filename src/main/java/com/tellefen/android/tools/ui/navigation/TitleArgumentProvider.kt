package com.tellefen.android.tools.ui.navigation

import androidx.compose.runtime.m0_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.u1_2

internal class TitleArgumentProvider(
    private val dialog: TaskGroupsFragment.GroupCreateDialog
) : Function0<u1_2<String>> {
    override fun invoke(): u1_2<String> {
        // Missing arguments or a missing "title" key start the name as an empty string.
        return m0_2.w(dialog.arguments?.getString("title") ?: "", s3_2.a)
    }
}
