package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.preference.PreferenceManager
import com.tellefen.android.design.extensions.compose.StringPreferenceLiveData

/**
 * What the chapter and topic rows show of their practice statistics, the default preference
 * "pyq_chapter_statistics_type": "default" (attempted), "correct_wrong" or "none". Follows changes
 * made while the screen is shown.
 */
@Composable
fun rememberStatisticsType(): String? {
    val context = LocalContext.current
    val type = remember { StringPreferenceLiveData(PreferenceManager.getDefaultSharedPreferences(context), "default") }
    return type.observeAsState().value
}
