/*
 * Reloads the notes screen by asking the nav fragment's parent, cast to ViewNotesFragment, to load
 * its arguments again.
 */
package com.tellefen.android.theory.ui

internal class NavFragmentRefreshLambda(navFragment: ViewNotesFragment.NavFragment) : Function0<Unit> {
    private val child = navFragment

    override fun invoke() {
        // This throws if there is no parent fragment or if the parent is another type.
        val vn = child.requireParentFragment() as ViewNotesFragment
        vn.loadArguments()
    }
}
