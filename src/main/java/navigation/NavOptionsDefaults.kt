package navigation

import androidx.navigation.NavOptionsBuilder

/** The app's default navigation options ([NavOptionsConfig.configure]) on this builder. */
fun NavOptionsBuilder.applyDefaults() = NavOptionsConfig.configure(this)
