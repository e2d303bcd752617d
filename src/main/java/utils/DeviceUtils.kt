package utils

import android.content.Context
import android.content.SharedPreferences
import app.ApiClient

/** The app's small device-level helpers. */
object DeviceUtils {
    /** The app's private preferences file of that name. */
    fun getPreferences(name: String): SharedPreferences =
        ApiClient.appContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    /** The JSON form of [value]. */
    fun toJson(value: Any?): String = ApiClient.gson.toJson(value)
}
