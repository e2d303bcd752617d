package navdefaults

import androidx.navigation.NavOptionsBuilder

/** The app's default navigation options, applied to [builder]. */
fun applyDefaultNavOptions(builder: NavOptionsBuilder) = navigation.NavOptionsConfig.configure(builder)
