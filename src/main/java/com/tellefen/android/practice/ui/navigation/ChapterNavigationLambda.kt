/*
 * Builds the chapter route for a subject and navigates to it with the shared nav options.
 */
package com.tellefen.android.practice.ui.navigation

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.exam.catalog.Subject

internal class ChapterNavigationLambda(
    private val navController: State<NavController>,
    private val subject: Subject
) : () -> Unit {
    override fun invoke() {
        val controller = navController.value
        // For example, id "a b" and name "Physics" give "practice/chapters/a%20b/Physics", because
        // only the id goes through Uri.encode.
        val route = "practice/chapters/{id}/{title}".replace("{title}", subject.name)
        controller.navigate(route.replace("{id}", Uri.encode(subject.id)), navOptions(NavOptionsLambda))
    }
}
