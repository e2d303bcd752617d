package navoptions

/** The navigation options built from a builder block, under the name the gift-card purchase calls. */
typealias NavOptionsHelper = ErrorUtils
