/*
 * Handles toolbar menu clicks for a ViewNotesFragment. The action_menu item opens the fragment's
 * drawer from the end edge. Every click, matched or not, is reported as handled.
 */
package com.tellefen.android.theory.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import com.tellefen.jeemainpreparation.app.R

class NoteMenuItemClickListener(private val fragment: ViewNotesFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_menu -> {
                // Does nothing while the fragment has no binding.
                fragment.binding?.drawerLayout?.openDrawer(GravityCompat.END)
            }
        }
        return true
    }
}
