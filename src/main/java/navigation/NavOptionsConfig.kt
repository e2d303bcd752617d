package navigation

import androidx.navigation.NavOptionsBuilder
import com.tellefen.jeemainpreparation.app.R

/** The default options, applied inside a navOptions block. */
fun NavOptionsBuilder.configure() = NavOptionsConfig.configure(this)

/** The app's default navigation options: the standard enter/exit animations on every navigation. */
object NavOptionsConfig {
    /** As the tests screens call it: NavOptionsConfig(builder). */
    operator fun invoke(builder: NavOptionsBuilder) = configure(builder)

    fun configure(builder: NavOptionsBuilder) {
        builder.anim {
            enter = R.anim.nav_default_enter_anim
            exit = R.anim.nav_default_exit_anim
            popEnter = R.anim.nav_default_pop_enter_anim
            popExit = R.anim.nav_default_pop_exit_anim
        }
    }

    /** The default options, and everything above the home screen is popped off the back stack. */
    fun clearStack(builder: NavOptionsBuilder) {
        configure(builder)
        builder.popUpTo("home")
    }
}
