package settings

import app.ApiClient

/** Whether screens save their progress every few seconds (as the tests do). */
object AutoSave {
    fun isEnabled(): Boolean = ApiClient.isAutoSaveEnabled()
}
