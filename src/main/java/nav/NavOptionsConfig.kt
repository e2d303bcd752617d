package nav

/** The app's default navigation options (navigation.NavOptionsConfig). */
typealias NavOptionsConfig = navigation.NavOptionsConfig

/** The default options inside a navOptions block, as the tracker names them. */
fun androidx.navigation.NavOptionsBuilder.setDefaultOptions() = navigation.NavOptionsConfig.configure(this)
