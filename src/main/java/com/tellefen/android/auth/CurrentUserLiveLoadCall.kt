/*
 * Publishes the current user to this LiveData, loading it from stored JSON when it is not cached.
 */
package com.tellefen.android.auth

import androidx.lifecycle.MutableLiveData
import app.ApiClient
import utils.DeviceUtils.getPreferences as preferences
import user.UserDataTypeToken
import user.UserProfile
import user.UserSession

suspend fun MutableLiveData<UserProfile?>.currentUserLiveLoadCall() {
    // Preferences are read only on a cache miss; an already cached user is kept.
    if (UserSession.user == null) {
        val raw = preferences("core.auth").getString("user.data", null)
        UserSession.user = raw?.run {
            ApiClient.gson.fromJson<UserProfile>(
                    raw,
                    UserDataTypeToken().type
            )
        }
    }
    val profile = UserSession.user
    // This is posted before any refresh, so observers may receive null first.
    postValue(profile)
    if (profile == null) {
        // No stored user: try the server, any failure is ignored
        runCatching {
            EGAuth.refreshSession()
        }
    }

}
