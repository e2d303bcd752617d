package navhelpers

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

/** Navigation options built from a block, as some callers name it. */
object ErrorUtils {
    fun buildNavOptions(block: (NavOptionsBuilder) -> Unit) = androidx.navigation.navOptions { block(this) }
}
