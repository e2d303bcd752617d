/*
 * When a child entry is tapped, posts a ChangeNoteEvent carrying the node's description to the
 * default event dispatcher. A node with a null description posts nothing.
 */
package com.tellefen.android.theory.ui

import events.EventDispatcher
import notes.NoteNode

internal class PostItemSelectedLambda(item: NoteNode) : Function0<Unit> {
    private val node = item

    override fun invoke() {
        node.description?.let { id -> 
            EventDispatcher.getDefault().post(ViewNotesFragment.ChangeNoteEvent(id))
        }
    }
}
