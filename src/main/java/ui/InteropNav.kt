// In ui/ rather than ui/interop/, whose files stay out of the build (excluded-sources.txt).
package ui.interop

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of the host a fragment is shown in. */
object InteropUtils {
    fun findNavController(fragment: Fragment) = NavHostFragment.findNavController(fragment)
}
