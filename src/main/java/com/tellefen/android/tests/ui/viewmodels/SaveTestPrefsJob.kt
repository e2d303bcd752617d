/*
 * Serializes a test to JSON and stores it in the view model's preferences under "_test".
 */
package com.tellefen.android.tests.ui.viewmodels

import androidx.core.content.edit
import com.tellefen.android.tests.models.Test
import utils.DeviceUtils

internal fun saveTestPrefsJob(test: Test) {
    TestViewModel.getPrefs().edit { putString("_test", DeviceUtils.toJson(test)) }
}
