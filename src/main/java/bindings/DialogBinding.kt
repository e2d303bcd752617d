package bindings

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * The views of a confirm-or-cancel sheet (past_year_question_dialog_quit_test): its question and
 * its two buttons. [layout] tells which of the sheets' layouts it was bound from (1: quit test).
 */
class DialogBinding(
    private val root: View,
    val cancelButton: MaterialButton,
    val confirmButton: MaterialButton,
    val confirmation: AppCompatTextView,
    val layout: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
