package com.tellefen.android.auth

import app.ApiClient
import utils.DeviceUtils.getPreferences as preferences
import user.UserDataTypeToken
import user.UserProfile
import user.UserSession

/** Returns the cached user, reading it from the stored preferences when not cached yet. */
fun loadStoredUserCall(): UserProfile? {
    // Preferences are read only while nothing is cached; a cached user is returned without
    // re-reading storage.
    if (UserSession.user == null) {
        val preferences = preferences("core.auth")
        val raw = preferences.getString("user.data", null)
        // A missing "user.data" entry leaves the user null, so the next call reads preferences
        // again.
        UserSession.user = raw?.run {
            ApiClient.gson.fromJson<UserProfile>(
                    raw,
                    UserDataTypeToken().type
            )
        }
    }
    return UserSession.user
}
