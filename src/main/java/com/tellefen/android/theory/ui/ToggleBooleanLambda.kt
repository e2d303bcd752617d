/*
 * Inverts the navigation item's isExpanded value on each call, so two calls restore the original
 * state.
 */
package com.tellefen.android.theory.ui

internal class ToggleBooleanLambda(navItem: ViewNotesFragment.NavItem) : Function0<Unit> {
    private val item = navItem

    override fun invoke() {
        val s = item.isExpanded
        s.value = !s.value
    }
}
