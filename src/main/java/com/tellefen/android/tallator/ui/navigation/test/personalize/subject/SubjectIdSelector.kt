/*
 * Returns the subject's key for any Subject, the same field SubjectNameSelector returns.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import app.exam.catalog.Subject

object SubjectIdSelector : Function1<Subject, Any?> {
    override fun invoke(subject: Subject): Any? {
        return subject.key
    }
}
