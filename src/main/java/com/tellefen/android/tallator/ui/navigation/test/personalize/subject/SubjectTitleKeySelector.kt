/*
 * Uses a subject's name as its key, so subjects with the same name share a key.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import app.exam.catalog.Subject

object SubjectTitleKeySelector : Function1<Subject, Any?> {
    override fun invoke(subject: Subject): Any? = subject.name
}
