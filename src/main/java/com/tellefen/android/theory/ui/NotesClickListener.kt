/*
 * Handles clicks on a notes-screen button; the behaviour is fixed at construction by an integer
 * mode.
 */
package com.tellefen.android.theory.ui

import android.view.View

internal class NotesClickListener(notesFragment: ViewNotesFragment, action: Int) : View.OnClickListener {
    private val mode = action
    private val fragment = notesFragment

    // 0 goes back, any other value loads the next note
    override fun onClick(view: View) {
        when (mode) {
            // Going through the activity's back dispatcher lets registered back callbacks run
            // before the default back handling. When there is no next note id, the other branch
            // does nothing.
            0 -> { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
            else -> { val id = fragment.viewModel.nextNoteId; if (id != null) fragment.viewModel.loadNote(id, false) }
        }
    }
}
