/*
 * Shows a subject's name as plain text; SubjectTabsContent uses it as each tab's title.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.exam.catalog.Subject

class TabTitleContent(private val tab: Subject) {

    @Composable
    operator fun invoke() {
        Text(text = tab.name)
    }

}
