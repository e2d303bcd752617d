/*
 * Opens the theory viewer for one chapter. It builds a deep-link URI that carries the chapter's
 * catalog fields as query parameters, then navigates to it with default options.
 */
package com.tellefen.android.theory.ui

import android.net.Uri
import app.exam.catalog.Chapter
import ui.interop.InteropUtils
import navoptions.ErrorUtils

internal class OpenTheoryViewLambda(chapter: Chapter, fragment: ChaptersFragment) : Function0<Unit> {
    private val selected = chapter
    private val chaptersFragment = fragment

    override fun invoke() {
        val nav = InteropUtils.findNavController(chaptersFragment)
        val deepLink = "tellefen://theory/view"
        // appendQueryParameter encodes each value, so the title "A & B" is sent as
        // title=A%20%26%20B. The chapter key goes under "chapter".
        val uri = Uri.parse(deepLink).buildUpon()
            .appendQueryParameter("country", selected.country)
            .appendQueryParameter("examGroup", selected.examGroup)
            .appendQueryParameter("exam", selected.exam)
            .appendQueryParameter("subject", selected.subject)
            .appendQueryParameter("chapter", selected.key)
            .appendQueryParameter("title", selected.title)
            .build()
        // The options come from ErrorUtils.buildNavOptions, given NavOptionsLambda.
        nav.navigate(uri, ErrorUtils.buildNavOptions(NavOptionsLambda))
    }
}
