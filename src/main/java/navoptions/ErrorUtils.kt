package navoptions

import androidx.navigation.NavOptionsBuilder
import com.tellefen.android.tests.ui.navigation.NavOptionsConfigurer

/** Navigation options built from a block, as some callers name it. */
object ErrorUtils {
    fun navOptions(block: (NavOptionsBuilder) -> Unit) = androidx.navigation.navOptions { block(this) }
    fun navOptions(configurer: NavOptionsConfigurer.Companion) = navOptions(configurer.instance)
}
