package navutil

/** The shared navigation defaults, under the package the syllabus rows import them from. */
typealias NavOptionsConfig = navigation.NavOptionsConfig
