/*
 * Routes a click to the host activity's back dispatcher, as a system back press would.
 */
package com.tellefen.android.tools.ui.navigation

class BackPressAction(private val fragment: TaskGroupsFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
