/*
 * Maps each Subject to its id, returned as Any.
 */
package com.tellefen.android.metadata.ui.common

import app.exam.catalog.Subject

internal object TopicIdSelector : Function1<Subject, Any> {
    override fun invoke(subject: Subject): Any = subject.id
}
