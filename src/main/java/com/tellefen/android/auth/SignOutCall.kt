/*
 * Signs the user out, either locally or after the server confirms the logout. The user is first
 * resolved from memory or from the stored JSON, and nothing happens when neither source has one.
 * The remote path calls logout on the IO dispatcher. Any failure is turned into a
 * ServiceException, which is logged when the device is online and then thrown. Local data is
 * cleared only after a zero result code, so a failed logout leaves the user signed in.
 */
package com.tellefen.android.auth

import analytics.AnalyticsProvider
import app.ApiClient
import app.ApiClient.ErrorLogger
import com.tellefen.android.core.ServiceException
import build.BuildChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import api.ApiResponse
import network.NetworkState as Connectivity
import retrofit2.HttpException
import utils.DeviceUtils.getPreferences as preferences
import user.UserDataTypeToken
import user.UserProfile
import user.UserSession
import androidx.core.os.bundleOf

/**
 * Signs the stored user out; does nothing when no user is stored.
 *
 * @param remote when `true` the session is ended on the server before the local data is cleared
 */
suspend fun signOut(remote: Boolean) {
        if (UserSession.user == null) {
            val preferences = preferences("core.auth")
            val raw = preferences.getString("user.data", null)
            UserSession.user = raw?.run {
                ApiClient.gson.fromJson<UserProfile>(
                        raw,
                        UserDataTypeToken().type
                )
            }
        }

        if (UserSession.user == null) {
            return
        }
        if (!remote) {
            clearSession()
            return
        }
        val apiResult = try {
            withContext(Dispatchers.IO) {
                signOutRemoteCall()
            }
        } catch (err: Throwable) {
            // Cancellation is rethrown unchanged, so it is not turned into a service error.
            if (err is CancellationException) throw err
            var exception: ServiceException
            // HTTP errors use the error from the parsed body; a missing or unreadable body gives
            // an unknown error.
            if (err is HttpException) {
                exception = runCatching {
                    val message = err.response()?.errorBody()?.string()
                    val error = message?.run {
                        ApiClient.gson.fromJson<ApiResponse<Any>>(
                                message,
                                SignOutErrorType().type
                        )
                    }
                    error?.error() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                exception = ServiceException.unknownError()
                // Other failures get the connection message only outside debug builds, and the
                // original error is kept as the cause.
                if (!BuildChecker.isDebugBuild()) {
                    exception.setConnectionErrorMessage()
                }
                exception.cause = err
            }
            if (Connectivity.isConnected()) {
                ErrorLogger.log(exception)
                AnalyticsProvider.get().logEvent(
                        "http_error", bundleOf(
                                Pair("code" , exception.code),
                                Pair("message" , exception.message ?: "")
                        )
                )
            }
            throw exception
        }
        // A null or nonzero code, such as 5, throws the response's error and keeps the local
        // session.
        if (apiResult.code() == null || apiResult.code() != 0) {
            throw apiResult.error()
        }
        clearSession()

}

/**
 * Drops the cached user, removes the stored JSON and posts null so observers see the signed-out
 * state.
 */
private fun clearSession() {
    UserSession.user = null
    val preferences = preferences("core.auth")
    preferences.edit().putString("user.data", null).apply()
    EGAuth.userLiveData.run {
        postValue(null)
    }
}
