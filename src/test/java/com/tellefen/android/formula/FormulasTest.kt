/*
 * Walks from the home's Formulas card through subjects and chapters to one chapter's formulas.
 * Those formulas are drawn in a WebView, so the checks read the HTML last loaded into it through
 * Robolectric's shadow.
 */
package com.tellefen.android.formula

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
class FormulasTest {

    /**
     * Runs after each test so that the server state this test changed does not carry into the next
     * one.
     */
    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    @Test
    fun theFormulaCardLeadsThroughSubjectsAndChaptersToTheChaptersFormulas() {
        App.useStandIn()
        App.launch()
        assertTrue(App.runUntil { App.current is HomeActivity && "Formulas" in App.texts() })

        App.click("Formulas")
        assertTrue(App.runUntil { "Physics" in App.texts() && "Mathematics" in App.texts() })
        // Physics comes first, so its button is the first "View chapters".
        App.click("View chapters")
        assertTrue(App.runUntil { "Mechanics" in App.texts() && "Kinematics" in App.texts() && "Electrostatics" in App.texts() })
        App.click("View formulas")

        // The formulas are drawn in a web page: the stand-in's items for Kinematics are in it.
        fun page(): String? = App.current?.findViewById<FrameLayout>(R.id.webContainer)?.takeIf { it.childCount > 0 }
            ?.let { shadowOf(it.getChildAt(0) as WebView).lastLoadDataWithBaseURL?.data }
        // Null until the container holds a WebView with loaded data, so the wait also covers the
        // page still loading.
        assertTrue(App.runUntil { page()?.contains("v = u + at") == true })
        // A second Kinematics item must be in the page, while a formula that is not among this
        // chapter's items must not.
        assertTrue(page()!!, "Third equation of motion" in page()!! && "F = ma" !in page()!!)
        // The loading indicator must no longer be visible once the page is drawn.
        assertTrue(App.current!!.findViewById<View>(R.id.indicator).visibility != View.VISIBLE)
    }
}
