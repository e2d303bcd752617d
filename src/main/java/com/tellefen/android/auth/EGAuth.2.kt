package com.tellefen.android.auth

import user.UserProfile as User
import user.UserSession as UserCache
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ApiClient
import api.ApiResponse as BaseResponse
import app.ApiClient as Core
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.emailDomain
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.google.gson.reflect.TypeToken
import errors.isSessionExpired
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.auth.dto.ChangeEmailRequest
import app.auth.dto.ChangeEmailResponse
import app.auth.dto.PhoneCountry
import model.UpdateEmailRequest
import network.NetworkState as Connectivity
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.HttpException
import storage.Prefs

object EGAuth : ApiClient<AuthService>(AuthService::class.java, "https://auth.service.example/v1/") {
    /**
     * Lazy, so the first user read from prefs happens on first access, not at object creation.
     */
    private val userLiveDataLazy = lazy { MutableLiveData(UserChangeEvent(user)) }

    @JvmStatic
    val userLiveData: LiveData<UserChangeEvent>
        get() = userLiveDataLazy.value

    init {
        // Session pings run on their own single thread.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // The ping loop runs on this dedicated thread and never returns, so it must not take a
            // shared or main dispatcher.
            val service = Executors.newSingleThreadExecutor()
            launch(service.asCoroutineDispatcher()) {
                schedulePingSession()
            }
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
            // observe must be called on the main thread. Bound to the process lifecycle, this
            // observer stays for the life of the app.
            userLiveData.observe(ProcessLifecycleOwner.get()) { (user) ->
                Core.onUserChange(user)
            }
        }
    }

    @JvmStatic
    val user: User?
        get() {
            // The cached user is filled from the "user.data" JSON in the "core.auth" prefs on
            // first read. With no stored JSON it stays null, so every read re-checks prefs until a
            // user is saved.
            if (UserCache.user == null) {
                val json = Prefs.get("core.auth").getString("user.data", null as String?)
                UserCache.user =
                    if (json != null) Core.gson.fromJson(
                        json,
                        object : TypeToken<User>() {}.type
                    ) else null
            }
            return UserCache.user
        }

    @JvmStatic
    val isLoggedIn: Boolean
        get() {
            // Uses the same prefs fallback as user, so this is true exactly when user would be
            // non-null.
            if (UserCache.user == null) {
                val json = Prefs.get("core.auth").getString("user.data", null as String?)
                UserCache.user =
                    if (json != null) Core.gson.fromJson(
                        json,
                        object : TypeToken<User>() {}.type
                    ) else null
            }
            return UserCache.user != null
        }

    @JvmStatic
    val isStaffUser: Boolean
        get() {
            // Debug builds always count as staff. Otherwise only an email whose domain is
            // "staff.example" does, and a missing user or email gives a null domain and false.
            if (!Core.isDebug()) {
                val domain = user?.takeIf { it.email != null }?.email?.let {
                    emailDomain(
                        it
                    )
                }
                if (domain != "staff.example") {
                    return false
                }
            }
            return true
        }

    @JvmStatic
    suspend fun refreshSession() = withContext(Dispatchers.IO) {
        (getService() as AuthService).meFetch()
    }

    @Throws(ServiceException::class)
    suspend fun changePassword(
        clientId: String,
        oldPassword: String,
        newPassword: String,
        accessToken: String
    ) {
        val response = try {
            withContext(Dispatchers.IO) {
                (getService() as AuthService).changePassword(
                    ChangePasswordData(clientId, oldPassword, newPassword),
                    accessToken
                )
            }
        } catch (e: Throwable) {
            // Every failure from the call, network or HTTP, leaves as the exception built by
            // mapError.
            throw e.mapError()
        }
        // Only code 0 counts as success. A null code is treated as failure.
        if (response.code == null || response.code != 0) throw response.toException()
    }

    @Throws(ServiceException::class)
    suspend fun requestPhoneVerification(clientId: String, phone: String, uiLanguage: String, idsvc: String): String {
        val response = try {
            withContext(Dispatchers.IO) {
                (getService() as AuthService).requestPhoneVerification(
                    post = RequestVerificationCodeType(clientId, phone, uiLanguage),
                    effectiveIdsvc = idsvc
                )
            }
        } catch (e: Throwable) {
            throw e.mapError()
        }
        if (response.code == null || response.code != 0) throw response
            .toException()
        // A success response with null data throws NullPointerException here, not a
        // ServiceException.
        return response.data!!
    }

    @Throws(ServiceException::class)
    suspend fun requestResetPassword(clientId: String, idsvcToken: String): String {
        val response = try {
            withContext(Dispatchers.IO) {
                (getService() as AuthService).requestResetPassword(
                    ResetPasswordData(clientId),
                    idsvcToken
                )
            }
        } catch (e: Throwable) {
            throw e.mapError()
        }
        if (response.code == null || response.code != 0) throw response.toException()
        return response.data!!
    }

    @Throws(ServiceException::class)
    suspend fun resendEmailVerification(clientId: String, idSvcToken: String): String {
        val response = try {
            withContext(Dispatchers.IO) {
                (getService() as AuthService).resendEmailVerification(
                    post = ResendEmailVerification(clientId, idSvcToken),
                    effectiveIdsvc = idSvcToken
                )
            }
        } catch (e: Throwable) {
            throw e.mapError()
        }
        if (response.code == null || response.code != 0) throw response
            .toException()
        return response.data!!
    }

    // Pings the session when allowed, then repeats every 300 seconds; ping failures are swallowed.
    suspend fun schedulePingSession() {
        if (Core.canPingSession()) {
            // Read off the main thread because the getter may parse JSON from prefs.
            val current = withContext(Dispatchers.IO) { user }
            if (current != null) {
                // runCatching swallows the mapped ServiceException here, though mapError has
                // already reported it outside debug builds.
                runCatching {
                    val response = try {
                        withContext(Dispatchers.IO) {
                            (getService() as AuthService).pingSession()
                        }
                    } catch (throwable: Throwable) {
                        throw throwable.mapError()
                    }
                    if (response.code == null || response.code != 0) throw response
                        .toException()
                }
            }
        }
        // 300 seconds is 300000 ms between attempts. The loop continues whether or not a ping was
        // tried or failed.
        delay(TimeUnit.SECONDS.toMillis(300))
        schedulePingSession()
    }

    @Throws(ServiceException::class)
    suspend fun verifyEmail(token: String, clientId: String, idServiceToken: String) {
        val response = try {
            withContext(Dispatchers.IO) {
                (getService() as AuthService).verifyEmail(
                    post = VerifyEmailCall(clientId, token),
                    knownIdsvcToken = idServiceToken
                )
            }
        } catch (e: Throwable) {
            throw e.mapError()
        }
        if (response.code == null || response.code != 0) throw response
            .toException()
    }

    @Throws(ServiceException::class)
    suspend fun verifyPhone(code: String, clientId: String, idServiceToken: String) {
        val response = try {
            withContext(Dispatchers.IO) {
                (getService() as AuthService).verifyPhone(
                    post = VerifyPhoneType(clientId, code),
                    effectiveIdsvc = idServiceToken
                )
            }
        } catch (e: Throwable) {
            throw e.mapError()
        }
        if (response.code == null || response.code != 0) throw response
            .toException()
    }

    // Ends the local session when the server reports an expired session or a missing user.
    object SessionInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The request always proceeds, and the original response is returned whatever this
            // check decides.
            val response = chain.proceed(chain.request())
            try {
                if (response.code == 401) {
                    // Any failure in reading or parsing the body falls through to the catch below
                    // rather than escaping the interceptor.
                    val json = response.body!!.string()
                    val error = Core.gson.fromJson<BaseResponse>(
                        json,
                        object : TypeToken<BaseResponse>() {}.type
                    ).error
                    // A missing error code becomes "", which matches neither sign-out code.
                    val errorCode = error?.code ?: ""
                    if (errorCode == "auth/session-expired" || errorCode == "auth/user-not-found") {
                        // runBlocking holds this network thread until signOut completes.
                        runBlocking { signOut() }
                    }
                }
            } catch (e: Exception) {
                if (e is ServiceException && e.isSessionExpired()) {
                    runBlocking { signOut() }
                }
                if (Core.isDebug()) {
                    e.printStackTrace()
                }
            }
            return response
        }
    }

    object Phone {
        @Throws(ServiceException::class)
        suspend fun default(): PhoneCountry {
            val response = try {
                withContext(Dispatchers.IO) {
                    (EGAuth.getService() as AuthService).defaultPhoneCountry()
                }
            } catch (e: Throwable) {
                throw e.mapError()
            }
            if (response.code == null || response.code != 0) throw response.toException()
            return response.data!!
        }

        @Throws(ServiceException::class)
        suspend fun supports(): List<PhoneCountry> {
            val response = try {
                withContext(Dispatchers.IO) {
                    (EGAuth.getService() as AuthService).supportedPhoneCountries()
                }
            } catch (e: Throwable) {
                throw e.mapError()
            }
            if (response.code == null || response.code != 0) throw response.toException()
            // Unlike default(), missing data yields an empty list instead of throwing.
            return response.data ?: emptyList()
        }
    }

    object Profile {
        suspend fun changeEmailRequest(request: ChangeEmailRequest): ChangeEmailResponse? {
            val response = try {
                withContext(Dispatchers.IO) {
                    (EGAuth.getService() as AuthService).changeEmailRequest(request)
                }
            } catch (e: Throwable) {
                throw e.mapError()
            }
            if (response.code == null || response.code != 0) throw response.toException()
            // Null data is passed through to the caller. Failures still throw even without
            // @Throws.
            return response.data
        }

        suspend fun updateEmail(request: UpdateEmailRequest) {
            val response = try {
                withContext(Dispatchers.IO) {
                    (EGAuth.getService() as AuthService).updateEmail(request)
                }
            } catch (e: Throwable) {
                throw e.mapError()
            }
            if (response.code == null || response.code != 0) throw response.toException()
        }
    }

    data class UserChangeEvent(val user: User?)
}

// Turns any failure into a ServiceException and reports it outside debug builds.
private fun Throwable.mapError(): Throwable {
    val serviceException = if (this is HttpException) {
        try {
            // For HTTP errors the error body is parsed as a BaseResponse. A missing body or a
            // parse failure falls back to unknownError.
            val gsonString = this.response()?.errorBody()?.string()
            val mappedException: BaseResponse? =
                if (gsonString != null) Core.gson.fromJson(
                    gsonString,
                    object : TypeToken<BaseResponse>() {}.type
                ) else null
            mappedException?.toException() ?: ServiceException.unknownError()
        } catch (throwable: Throwable) {
            ServiceException.unknownError()
        }
    } else {
        // Non-HTTP failures become unknownError. They are marked offline when there is no
        // connectivity and keep the original throwable as cause.
        ServiceException.unknownError().also {
            if (!Connectivity.isConnected()) {
                it.markOffline()
            }
            it.setCause(this)
        }
    }
    // Reporting and the analytics event happen only outside debug builds. A null message is logged
    // as "".
    if (!Core.isDebug()) {
        Core.Reporter.report(serviceException)
        Firebase.analytics.logEvent(
            "http_error",
            bundleOf(
                "code" to serviceException.code,
                "message" to (serviceException.message ?: "")
            )
        )
    }
    return serviceException
}
