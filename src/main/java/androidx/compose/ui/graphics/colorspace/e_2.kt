package androidx.compose.ui.graphics.colorspace

import androidx.preference.ListPreference
import androidx.preference.Preference
import com.tellefen.android.design.ThemeManager

/**
 * The settings' theme listener (kind 3: applies the chosen theme at once) and the test time
 * format's summary provider (kind 4: the chosen entry, as the preference library's provider shows it).
 */
class e_2(@JvmField val a: Int) : Preference.OnPreferenceChangeListener,
    Preference.SummaryProvider<ListPreference> by ListPreference.SimpleSummaryProvider.getInstance() {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        ThemeManager.setTheme(newValue as String)
        return true
    }
}
