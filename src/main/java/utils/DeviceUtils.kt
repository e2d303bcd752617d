package utils

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.compose.ui.graphics.toArgb
import app.ApiClient
import com.tellefen.android.core.ui.UiState
import java.io.IOException

/** The app's small device-level helpers. */
object DeviceUtils {
    /** The app's private preferences file of that name. */
    fun getPreferences(name: String): SharedPreferences =
        ApiClient.appContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    /** The same preferences, under the name the refine screen reads them by. */
    fun sharedPrefs(name: String): SharedPreferences = getPreferences(name)

    /** Turns off the over-scroll glow of a pager's inner list. */
    fun disableOverScroll(pager: ViewPager2) {
        pager.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** A Compose colour as the colour int that HtmlDocument writes as CSS. */
    fun toCssColor(color: androidx.compose.ui.graphics.Color): Int = color.toArgb()

    /** The JSON form of [value]. */
    fun toJson(value: Any?): String = ApiClient.gson.toJson(value)

    /** True only when the server's subscription answer came back with an active (paid or trial) pass. */
    fun isSubscribeOrTrial(state: com.tellefen.android.core.ui.UiState<subscriptions.SubscriptionDetails, *>?): Boolean =
        state?.state == com.tellefen.android.core.ui.RequestState.SUCCESS && state.data?.isActive == true

    /** Whether [state] failed for want of a network: its error is an I/O failure or was caused by one. */
    fun isNetworkError(state: UiState<*, *>?): Boolean {
        val error = state?.error ?: return false
        return error is IOException || error.cause is IOException
    }

    /** Whether [context]'s screen is a tablet's (600 dp or more on its shorter side). */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** Whether [state] holds data. */
    fun hasValue(state: UiState<*, *>?): Boolean = state?.data != null
}
