/*
 * Click handler that shows a new create-group dialog in the fragment's child fragment manager
 * under a fixed tag.
 */
package com.tellefen.android.tools.ui.navigation

class ShowCreateDialogAction(private val fragment: TaskGroupsFragment) : () -> Unit {
    override fun invoke() {
        TaskGroupsFragment.GroupCreateDialog().show(fragment.childFragmentManager, "new_group_dialog")
    }
}
