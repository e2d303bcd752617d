/*
 * Adds the preview fragment's menu and handles its translate item by opening a
 * ChangeLanguageDialog. It keeps at most one such dialog by dismissing the earlier one first.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.core.view.MenuProvider
import com.tellefen.android.tallator.ui.dialogs.ChangeLanguageDialog
import com.tellefen.jeemainpreparation.app.R

class TranslateMenuProvider(val fragment: BookmarkQuestionsPreviewFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(fragment.menuResId, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == R.id.action_translate) {
            // dismissAllowingStateLoss avoids an exception if the fragment's state has already
            // been saved.
            fragment.languageDialog?.dismissAllowingStateLoss()
            val dialog = ChangeLanguageDialog()
            dialog.show(fragment.childFragmentManager, "changeLangDialog")
            fragment.languageDialog = dialog
            true
        } else {
            // Returning false leaves unrelated items to other handlers.
            false
        }
    }
}
