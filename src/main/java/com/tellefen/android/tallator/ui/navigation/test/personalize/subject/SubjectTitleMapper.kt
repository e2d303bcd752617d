/*
 * Maps a subject to its name, used as the title value.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import app.exam.catalog.Subject

object SubjectTitleMapper : Function1<Subject, Any?> {

    override fun invoke(subject: Subject): Any? = subject.name

}
