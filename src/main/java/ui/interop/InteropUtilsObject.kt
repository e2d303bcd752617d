package ui.interop

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The interop helpers, as some callers name them. */
object InteropUtils {
    fun findNavController(fragment: Fragment) = fragment.findNavController()
}
