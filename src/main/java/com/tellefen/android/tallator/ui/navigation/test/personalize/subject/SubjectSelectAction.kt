/*
 * Asks the chapter view model to load chapters for one subject: exam id, subject id, name and
 * category. The last argument is true only when both isTopicsEnabled and isChaptersEnabled are
 * true.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import app.exam.catalog.Subject
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel

class SubjectSelectAction(
    private val chapterViewModel: ChapterViewModel,
    private val subject: Subject,
    private val subjectsViewModel: MultipleSubjectsFragment.ViewModel
) : Function0<Unit> {
    override fun invoke() {
        this.chapterViewModel.loadChapters(this.subject.examId, this.subject.subjectId, this.subject.subjectName, this.subject.category, this.subjectsViewModel.isTopicsEnabled.value && this.subjectsViewModel.isChaptersEnabled.value)
    }
}
