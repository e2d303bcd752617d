package com.tellefen.android.formula.ui.navigation

import analytics.firebaseAnalytics
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import app.exam.catalog.Subject
import routing.navOptions

class OpenFormulaChaptersAction(
    private val navController: NavController,
    private val subject: Subject,
) : Function0<Unit> {
    override fun invoke() {
        val analytics = firebaseAnalytics
        val parameters = androidx.compose.foundation.lazy.grid.f_2(13, 0)
        parameters.o("title", subject.title)
        parameters.o("country", subject.country)
        parameters.o("examGroup", subject.examGroup)
        parameters.o("exam", subject.exam)
        analytics.a(parameters.b as Bundle, "formula_subject_select")
        // Only the id is URI-encoded, and the title is inserted as it is. The analytics event is
        // logged before navigation is attempted.
        navController.navigate(
            "formula-chapters/{id}/{title}".replace("{title}", subject.title)
                .replace("{id}", Uri.encode(subject.id)),
            navOptions(NavOptionsInit),
        )
    }
}
