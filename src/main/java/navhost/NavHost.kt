package navhost

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The fragment's navigation controller, as some callers ask for it. */
fun findNavController(fragment: Fragment) = fragment.findNavController()
