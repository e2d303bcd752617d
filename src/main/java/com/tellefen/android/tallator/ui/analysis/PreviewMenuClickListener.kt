package com.tellefen.android.tallator.ui.analysis

import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.tellefen.android.core.extensions.languageName
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The solutions' toolbar menu ([kind] 0): Language lists the questions' languages and shows the
 * questions in the one picked (the language dialog of the other question screens is not in the
 * build yet).
 */
class PreviewMenuClickListener(private val fragment: AnalysisPreviewFragment, private val kind: Int) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_language) return false
        val languages = fragment.languages.toList()
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.past_year_question_ui_language)
            .setItems(languages.map { it.languageName }.toTypedArray()) { _, i ->
                @Suppress("UNCHECKED_CAST")
                (fragment.currentLang as? MutableStateFlow<String>)?.value = languages[i]
            }
            .show()
        return true
    }
}
