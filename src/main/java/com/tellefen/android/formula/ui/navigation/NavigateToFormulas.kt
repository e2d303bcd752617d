/*
 * Returns an action that navigates to a chapter's formulas route, with metaId and title
 * URI-encoded into its placeholders and the shared options applied.
 */
package com.tellefen.android.formula.ui.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.exam.catalog.Chapter

inline fun NavigateToFormulas(navController: NavController, chapter: Chapter): () -> Unit {
    return { navController.navigate("formulas/{id}/{title}".replace("{title}", Uri.encode(chapter.title)).replace("{id}", Uri.encode(chapter.metaId)), navOptions(NavOptionsConfig)) }
}
