/*
 * Calls the view model's refreshExamFeatures on every preference change.
 */
package com.tellefen.android.core.services.app

import android.content.SharedPreferences

class PreferenceChangeListener(private val viewModel: ManagerViewModel) : SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Both the key and the preferences object are ignored.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        viewModel.refreshExamFeatures()
    }
}
