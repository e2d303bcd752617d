package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks a view up under a layout's root, as generated view bindings do. */
object ViewLookup {
    fun findChildViewById(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
