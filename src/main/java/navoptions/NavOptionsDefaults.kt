package navoptions

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

/** The app's default navigation options (NavOptionsConfig). */
fun NavOptionsBuilder.applyDefaults() = NavOptionsConfig.configure(this)
