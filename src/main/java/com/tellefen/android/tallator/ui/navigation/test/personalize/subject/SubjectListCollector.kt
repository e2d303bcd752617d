/*
 * Rebuilds the map of per-subject chapter view models so it matches the given list.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import app.exam.catalog.Subject
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel

suspend fun collectSubjects(
    viewModel: MultipleSubjectsViewModel,
    subjects: List<Subject>
) {
    // Cleared first so subjects absent from the new list drop out; a repeated subject keeps a
    // single fresh entry.
    viewModel.chapterViewModels.clear()

    subjects.forEach { subject ->
        viewModel.chapterViewModels[subject] = ChapterViewModel()
    }
}
