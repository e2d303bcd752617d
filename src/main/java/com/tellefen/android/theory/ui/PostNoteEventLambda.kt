/*
 * Posts a ChangeNoteEvent with the navigation item's own model description to the default
 * dispatcher. A null description posts nothing.
 */
package com.tellefen.android.theory.ui

import events.EventDispatcher

internal class PostNoteEventLambda(navItem: ViewNotesFragment.NavItem) : Function0<Unit> {
    private val item = navItem

    override fun invoke() {
        item.model.description?.let { d -> 
            EventDispatcher.getDefault().post(ViewNotesFragment.ChangeNoteEvent(d))
        }
    }
}
