/*
 * Picks the metadata entry "practice_description" first, then the description field, else an empty
 * string.
 */
package com.tellefen.android.practice.ui.navigation

import app.exam.catalog.Subject

class DescriptionLookupLambda(private val subject: Subject) : () -> String {
    override fun invoke(): String {
        return subject.metadata?.get("practice_description") ?: subject.description ?: ""
    }
}
