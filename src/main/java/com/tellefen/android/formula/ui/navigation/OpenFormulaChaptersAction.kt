/*
 * When invoked, logs the chosen subject's title, country, exam group and exam to analytics, then
 * navigates to that subject's formula-chapters route, so it fits wherever a no-argument callback
 * is expected.
 */
package com.tellefen.android.formula.ui.navigation

import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.net.Uri
import androidx.navigation.NavController
import app.exam.catalog.Subject

class OpenFormulaChaptersAction(
    private val navController: NavController,
    private val subject: Subject,
) : Function0<Unit> {
    override fun invoke() {
        val analytics = Firebase.analytics
        val parameters = bundleOf(
            "title" to subject.title,
            "country" to subject.country,
            "examGroup" to subject.examGroup,
            "exam" to subject.exam,
        )
        analytics.logEvent("formula_subject_select", parameters)
        // Fills the route placeholders by plain string replacement, title first and then the
        // URI-encoded id, and applies the shared navigation options.
        navController.navigate(
            "formula-chapters/{id}/{title}".replace("{title}", subject.title)
                .replace("{id}", Uri.encode(subject.id)),
            navOptions(NavOptionsInit),
        )
    }
}
