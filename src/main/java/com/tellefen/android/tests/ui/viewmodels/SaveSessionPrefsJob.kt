/*
 * Serializes a test session to JSON and stores it in the view model's preferences under
 * "_session".
 */
package com.tellefen.android.tests.ui.viewmodels

import androidx.core.content.edit
import com.tellefen.android.tests.models.TestSession
import utils.DeviceUtils

internal fun saveSessionPrefsJob(session: TestSession) {
    TestViewModel.getPrefs().edit { putString("_session", DeviceUtils.toJson(session)) }
}
