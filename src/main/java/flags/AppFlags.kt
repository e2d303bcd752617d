package flags

import androidx.compose.runtime.mutableStateOf

/** Switches of the app's UI; each is Compose state, so screens follow a change. */
object AppFlags {
    /** True hides the current-exam row (and its switcher); shown by default. */
    val hideCurrentExam = mutableStateOf(false)
}
