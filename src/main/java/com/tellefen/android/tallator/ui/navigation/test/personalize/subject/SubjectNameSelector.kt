/*
 * Returns subject.key, the same value SubjectIdSelector returns, not the subject's subjectName.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import app.exam.catalog.Subject

object SubjectNameSelector : Function1<Subject, Any?> {
    override fun invoke(subject: Subject): Any? {
        return subject.key
    }
}
