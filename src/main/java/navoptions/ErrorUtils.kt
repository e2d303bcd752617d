package navoptions

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

/** Builds navigation options from a builder block. */
object ErrorUtils {
    fun buildNavOptions(block: (NavOptionsBuilder) -> Unit) = navOptions { block(this) }
}
