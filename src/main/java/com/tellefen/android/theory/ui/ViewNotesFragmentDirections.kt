package com.tellefen.android.theory.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.tellefen.jeemainpreparation.app.R

/** The notes viewer's navigation actions (as Safe Args would generate them). */
class ViewNotesFragmentDirections private constructor() {
    /** Opens the note [noteId] in a new viewer, through the action viewNotesFramgentAction. */
    private data class ViewNotesFramgentAction(val noteId: String) : NavDirections {
        override val actionId: Int get() = R.id.viewNotesFramgentAction
        override val arguments get() = bundleOf("note_id" to noteId)
    }

    companion object {
        fun viewNotesFramgentAction(noteId: String): NavDirections = ViewNotesFramgentAction(noteId)
    }
}
