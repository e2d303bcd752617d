package nav

/** The app's default navigation options (navigation.NavOptionsConfig). */
typealias NavOptionsConfig = navigation.NavOptionsConfig
