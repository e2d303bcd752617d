/*
 * Yields a lambda that checks membership in selectedSubjects.value when called, comparing with
 * Subject's equals.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.runtime.State
import app.exam.catalog.Subject

fun MultipleSubjectsFragment.isSubjectSelected(
    selectedSubjects: State<List<Subject>>,
    subject: Subject
): () -> Boolean = {
    subject in selectedSubjects.value
}
