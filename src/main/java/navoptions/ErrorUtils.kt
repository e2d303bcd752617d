package navoptions

import androidx.navigation.NavOptionsBuilder
import com.tellefen.android.tests.ui.navigation.NavOptionsConfigurer

/** Navigation options built from a builder block, under the names callers use. */
object ErrorUtils {
    fun buildNavOptions(block: (NavOptionsBuilder) -> Unit) = androidx.navigation.navOptions { block(this) }
    fun navOptions(block: (NavOptionsBuilder) -> Unit) = androidx.navigation.navOptions { block(this) }
    fun navOptions(configurer: NavOptionsConfigurer.Companion) = navOptions(configurer.instance)
}
