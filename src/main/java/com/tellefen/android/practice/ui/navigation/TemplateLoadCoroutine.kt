/*
 * Produces the question HTML for a practice template with sticky note, time, marks and the add
 * icon all switched off.
 */
package com.tellefen.android.practice.ui.navigation

import com.tellefen.android.design.html.QuestionHtmlBuilder
import kotlinx.coroutines.CoroutineScope

internal class TemplateLoadCoroutine(
    private val practiceTemplate: PracticeFragment.PracticeTemplate
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        val builder = QuestionHtmlBuilder(practiceTemplate.question, practiceTemplate.id).apply {
            _enableStickyNote = false
            _enableTime = false
            showMarks = false
            displayAddIcon = false
        }
        // The builder is kept on the template so the page's JavaScript bridge can later reach this
        // same builder.
        practiceTemplate.template = builder
        return builder.build()
    }
}
