package viewutils

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a layout's views by id, as bindings do (ViewBindings.findChildViewById). */
object ErrorUtils {
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}
