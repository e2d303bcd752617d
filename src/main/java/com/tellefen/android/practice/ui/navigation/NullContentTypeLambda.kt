/*
 * Gives null as the content type for every subject, whatever its contents.
 */
package com.tellefen.android.practice.ui.navigation

import app.exam.catalog.Subject

internal object NullContentTypeLambda : (Subject) -> Any? {
    override fun invoke(subject: Subject): Any? {
        return null
    }
}
