/*
 * Loads one chapter's notes through TheoryRepository.service and posts loading, then success or
 * error, on chaptersState. On Dispatchers.Default it rebuilds the view model's flat notes list
 * from every top-level note and child that has an id. It then picks the note to open:
 * currentNoteId when set, otherwise the first entry of that list. It sets isEnabled on each nav
 * item and calls loadNote with that id. Only ServiceException is turned into an error state; any
 * other exception reaches the caller.
 */
package com.tellefen.android.theory.ui

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.TheoryRepository

internal suspend fun ViewNotesFragment.NotesViewModel.GetResultsCoroutine(
    country: String,
    examGroup: String,
    exam: String,
    subject: String,
    chapter: String
) {
    chaptersState.postValue(UiState.Factory.loading())
    try {
        val notes = TheoryRepository.service
            .getNotes(country, examGroup, exam, subject, null, chapter)

        // These NavItem objects are the ones posted at the end, so the isEnabled values set below
        // are already on them when observers receive the list.
        val navItems = notes.map { ViewNotesFragment.NavItem(it) }
        withContext(Dispatchers.Default) {
            val id = this@GetResultsCoroutine.currentNoteId
            if (id != null) {
                // Previous and Next step through the same flat list of notes (built below when no
                // note is given), whichever note opens first.
                this@GetResultsCoroutine.notes.clear()
                for (item in navItems) {
                    // A top-level note with a null id is left out, but its children with ids are
                    // still added.
                    item.model.id()?.let { this@GetResultsCoroutine.notes.add(item.model) }
                    item.model.children()?.filter { it.id() != null }?.let { this@GetResultsCoroutine.notes.addAll(it) }
                }
                for (item in navItems) {
                    val model = item.model
                    // An item is enabled when its own id matches or one of its children's does; if
                    // the id belongs to a child of the second item, only that item becomes true
                    // and every other item is set false.
                    item.isEnabled.value = if (model.id() == id) true else {
                        (model.children()
                            ?.any {
                                it.id() == id
                            }
                            ?: false)
                    }
                }
                // This call runs inside the Default context, so its non-suspending work runs off
                // the caller's thread.
                this@GetResultsCoroutine.loadNote(id, true)
            } else {
                this@GetResultsCoroutine.notes.clear()

                for (item in navItems) {
                    val id = item.model.id()
                    if (id != null) {
                        this@GetResultsCoroutine.notes.add(item.model)
                    }
                    item.model.children()?.let {
                        for (nested in it) {
                            // Children with a null id are dropped here, so this branch builds the
                            // same list as the branch above.
                            if (nested.id()
                                    .let {
                                        it
                                    } != null
                            ) {
                                this@GetResultsCoroutine.notes.add(nested)
                            }
                        }
                    }
                }

                // With no current note, open the first note that has an id
                this@GetResultsCoroutine.notes.firstOrNull()?.let { it ->
                    val id = it.id()
                    // If no note has an id, the list is empty: nothing is enabled and no note is
                    // loaded, yet success is still posted.
                    if (id != null) {
                        for (item in navItems) {
                            val model = item.model
                            item.isEnabled.value = if (model.id() == id) true else {
                                (model.children()
                                    ?.any {
                                        it.id() == id
                                    }
                                    ?: false)
                            }
                        }
                        this@GetResultsCoroutine.loadNote(id, true)
                    }
                }
            }
        }
        // Success is posted only after the selection block returns, so the list never arrives with
        // stale isEnabled values.
        chaptersState.postValue(UiState.Factory.success(navItems))
    } catch (e: ServiceException) {
        chaptersState.postValue(UiState.Factory.error(e))
    }

}
