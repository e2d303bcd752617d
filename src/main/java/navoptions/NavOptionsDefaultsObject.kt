package navoptions

import androidx.navigation.NavOptionsBuilder

/** The app's default navigation options, as some callers name them. */
object NavOptionsDefaults {
    fun configure(builder: NavOptionsBuilder) = builder.applyDefaults()
}
