package androidx.compose.ui.graphics.colorspace

import androidx.preference.Preference
import com.tellefen.android.design.ThemeManager

/**
 * The settings' theme listener (kind 3: applies the chosen theme at once).
 */
class e_2(@JvmField val a: Int) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        ThemeManager.setTheme(newValue as String)
        return true
    }
}
