package com.tellefen.android.tallator

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The drawer's settings screen as the tests reach and use it. */
object SettingsScreen {
    /** The view under [root] that shows [text]. */
    fun view(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(root.getChildAt(it), text) }
        else -> null
    }

    /** Opens Settings from the home's drawer. */
    fun open() {
        shadowOf(App.current!!).clickMenuItem(android.R.id.home)
        assertTrue(App.runUntil { "Settings" in App.texts() })
        App.click("Settings")
    }

    /** Taps the preference row titled [title]. */
    fun tap(title: String) {
        var row: View = view(App.current!!.window.decorView, title)!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
    }

    /** Picks [entry] in the open list preference's dialog. */
    fun choose(entry: String) {
        assertTrue(App.runUntil { App.dialog()?.let { view(it.window!!.decorView, entry) } != null })
        val item = view(App.dialog()!!.window!!.decorView, entry)!!
        val list = item.parent as ListView
        shadowOf(list).performItemClick(list.indexOfChild(item))
    }
}
