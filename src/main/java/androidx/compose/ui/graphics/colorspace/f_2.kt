package androidx.compose.ui.graphics.colorspace

import androidx.preference.ListPreference
import androidx.preference.Preference

/**
 * The settings' summary providers, by kind [a] (2 theme, 3 question order, 4 language): each shows
 * the chosen entry, as the preference library's own provider does.
 */
class f_2(@JvmField val a: Int) :
    Preference.SummaryProvider<ListPreference> by ListPreference.SimpleSummaryProvider.getInstance()
