package navconfig

import androidx.navigation.NavOptionsBuilder

/** The shared navigation defaults, under the names the theory chapters apply them with. */
object NavOptionsConfig {
    fun applyDefaults(builder: NavOptionsBuilder) = navigation.NavOptionsConfig.configure(builder)
}
