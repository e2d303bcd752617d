/*
 * Walks the home's Theory card down to Physics, its first chapter and that chapter's notes,
 * checking each note by its title and by text in its web page's template, then steps forward with
 * the Next button.
 */
package com.tellefen.android.tallator

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.theory.ui.ViewNotesFragment
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * page() searches depth first from the window's root and returns the first TemplateWebView it
 * meets, the root itself included.
 */
class TheoryNotesTest : PastQuestionsTest() {
    /** The note's page on screen, if any. */
    private fun page(view: View? = App.current?.window?.decorView): TemplateWebView? = when (view) {
        is TemplateWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { page(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The title must be a whole text on screen and the text may sit anywhere in the template; with
     * no page, comparing with true gives false rather than throwing.
     */
    private fun shows(title: String, text: String) = title in App.texts() && page()?.template?.toString()?.contains(text) == true

    @Test
    fun theTheoryCardLeadsThroughSubjectsAndChaptersToANoteAndNextStepsThroughTheChaptersNotes() {
        App.useStandIn()
        App.launch()
        assertTrue(App.texts().toString(), App.runUntil { App.current is HomeActivity && "Theory" in App.texts() })
        App.click("Theory")
        assertTrue(App.texts().toString(), App.runUntil { "Physics" in App.texts() && "View chapters" in App.texts() })
        // The first card is Physics.
        App.click("View chapters")
        assertTrue(App.texts().toString(), App.runUntil { "Kinematics" in App.texts() && "Electrostatics" in App.texts() })
        // The first chapter is Kinematics: its first note opens.
        App.click("View")
        assertTrue(App.texts().toString(), App.runUntil { shows("Displacement and Velocity", "Displacement is the change in position") })

        // The Next button is a View, not a Compose node, so it is tapped directly; App.click finds
        // Compose elements only.
        App.current!!.findViewById<Button>(R.id.nextButton).performClick()
        assertTrue(App.texts().toString(), App.runUntil { shows("Uniform Acceleration", "With constant acceleration a body moves") })
        // The page reports that it has loaded, as its script does: the note is not loaded again.
        val shown = page()!!
        (shadowOf(shown).getJavascriptInterface("Android") as ViewNotesFragment.NoteWebBridge).onLoaded()
        // With no condition, runUntil waits the full three seconds, giving a second load time to
        // happen before the page is compared.
        App.runUntil(java.time.Duration.ofSeconds(3))
        // Compared by identity: a new page view would fail here even if it showed the same note.
        assertSame(shown, page())
        assertTrue(shows("Uniform Acceleration", "With constant acceleration a body moves"))
        // Next again: the chapter's third note.
        App.current!!.findViewById<Button>(R.id.nextButton).performClick()
        assertTrue(App.texts().toString(), App.runUntil { shows("Projectile Motion", "has range") })
    }
}
