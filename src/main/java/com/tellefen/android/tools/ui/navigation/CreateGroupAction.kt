/*
 * Reads the current group name when invoked and launches CreateGroupCoroutine in the dialog's view
 * lifecycle scope, so the work is cancelled when that view is destroyed.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.runtime.MutableState as u1_2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class CreateGroupAction(
    private val dialog: TaskGroupsFragment.GroupCreateDialog, private val groupName: u1_2<String>
) : Function0<Unit> {
    override fun invoke() {
        val value = groupName.value
        dialog.viewLifecycleOwner.lifecycleScope.launch { CreateGroupCoroutine(dialog, value).run(this) }
    }
}
