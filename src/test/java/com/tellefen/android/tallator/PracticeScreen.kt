package com.tellefen.android.tallator

import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.practice.ui.navigation.PracticeFragment
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue

/** Chapter practice as the tests reach it from the home's Practice card. */
object PracticeScreen {
    /** From the home: the Practice card, Physics's chapters, and Kinematics's questions. */
    fun openKinematics() {
        assertTrue(App.texts().toString(), App.runUntil { App.current is HomeActivity && "Practice" in App.texts() })
        App.click("Practice")
        assertTrue(App.texts().toString(), App.runUntil { listOf("Physics", "Chemistry", "Mathematics").all { it in App.texts() } })
        App.click("View chapters")
        assertTrue(App.texts().toString(), App.runUntil { "Kinematics" in App.texts() && "Laws of Motion" in App.texts() })
        App.click("Practice")
    }

    /** Taps the practice screen's button [text] (Next or Previous, views rather than Compose). */
    fun press(text: String) {
        fun find(view: android.view.View): android.view.View? = if (view is android.widget.Button && view.text == text) view
            else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(App.current!!.window.decorView)!!.performClick()
    }

    /** The HTML of the question page on screen, once one is drawn. */
    fun page(): String {
        fun shown() = (App.current as HomeActivity).supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<PracticeFragment>()?.firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<PracticeFragment.QuestionFragment>()?.lastOrNull()?.view
            ?.let { it as? android.view.ViewGroup }?.getChildAt(0) as? TemplateWebView
        assertTrue(App.runUntil { shown() != null })
        return shown()!!.template.toString()
    }
}
