/*
 * Builds the tab titles for a test: "Instructions" and then "Syllabus", each added only when its
 * text is neither null nor blank. The result therefore holds zero, one or two titles, always in
 * that order.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tests.models.Test

class TestTabTitlesLambda(
    private val data: Test
) : Function0<List<String>> {
    override fun invoke(): List<String> {
        val titles = ArrayList<String>()
        if (!data.instructions.isNullOrBlank()) {
            titles.add("Instructions")
        }
        if (!data.syllabus.isNullOrBlank()) {
            titles.add("Syllabus")
        }
        return titles
    }
}
