package viewutils

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a layout's views by id, as bindings do (ViewBindings.findChildViewById). */
object ErrorUtils {
    /** The options [block] builds, for a navigate call. */
    fun buildNavOptions(block: androidx.navigation.NavOptionsBuilder.() -> Unit) = androidx.navigation.navOptions(block)

    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}
