/*
 * Returns null for any subject, so every subject row shares one content type.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import app.exam.catalog.Subject

internal object NoContentType : Function1<Subject, Any?> {
    override fun invoke(p1: Subject) = null
}
