/*
 * Holds the process-wide sign-in state and the auth API calls. The user comes from the cached
 * UserSession.user, or else from JSON in the "core.auth" preferences, and is published through
 * userLiveData. The first access to the object starts two things: a repeating session ping on a
 * dedicated thread, and an observer that sends every change of userLiveData to
 * onAuthStateChangedLambda. Request methods run AuthApi calls through the safeHttpCall helpers, or
 * map errors themselves and throw when the response code is not 0. SessionInterceptor reads 401
 * bodies for session-expired codes, and onAuthStateChangedLambda updates analytics, messaging
 * topics, token sync and EventBus listeners.
 */
package com.tellefen.android.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tellefen.android.core.services.notification.workers.SyncFCMTokenWorker
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import user.UserProfile
import app.auth.dto.ChangeEmailRequest
import app.auth.dto.ChangePasswordRequest
import app.auth.dto.RequestMobileVerificationRequest
import app.auth.dto.UpdateProfileEmailRequest
import app.auth.dto.VerifyPhoneRequest
import app.ApiClient
import api.ApiResponse as BaseResponse
import app.ApiClient as Core
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.emailDomain
import com.tellefen.android.core.mapError
import com.tellefen.android.core.safeHttpCallData
import com.tellefen.android.core.safeHttpCallNoResponse
import com.tellefen.android.core.safeHttpCallResults
import com.tellefen.android.auth.impl.MeFetchContinuation
import com.google.gson.reflect.TypeToken
import errors.isSessionExpired
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import user.UserDataTypeToken
import user.UserSession
import utils.DeviceUtils

/**
 * Because this is a Kotlin object, its init block runs once, on the first access to any member,
 * and that is what starts the ping loop and the observer.
 */
object EGAuth : ApiClient<AuthApi>(AuthApi::class.java, "https://auth.service.example/v1/") {

    /** The object itself, for callers that write `EGAuth.instance.x()`. */
    @JvmStatic
    val instance: EGAuth
        get() = this

    // Loaded in the background on first access
    @JvmStatic
    val userLiveData: MutableLiveData<UserProfile?> by lazy {
        // Until currentUserLiveLoadCall finishes on the IO thread the value is null; postValue
        // hands the result to observers on the main thread.
        MutableLiveData<UserProfile?>().also { userData ->
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                userData.currentUserLiveLoadCall()
            }
        }
    }

    init {
        // Session pings run on their own single thread.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // schedulePingSession loops until its coroutine is cancelled, so this executor's
            // single thread stays given over to it.
            val service = Executors.newSingleThreadExecutor()
            launch(service.asCoroutineDispatcher()) {
                schedulePingSession()
            }
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
            // observe must be called on the main thread. Bound to the process lifecycle, this
            // observer stays for the life of the app; it runs onAuthStateChangedLambda.
            userLiveData.observe(ProcessLifecycleOwner.get(), CurrentUserObserver())
        }
    }

    /**
     * Returns the cached UserSession.user when it is set. Otherwise it parses the JSON stored
     * under "user.data", so while signed out the preferences are read again on every access.
     */
    @JvmStatic
    val user: UserProfile?
        get() {
            if (UserSession.user == null) {
                val json = DeviceUtils.getPreferences("core.auth").getString("user.data", null as String?)
                UserSession.user =
                    if (json != null) Core.gson.fromJson(
                        json,
                        UserDataTypeToken().type
                    ) else null
            }
            return UserSession.user
        }

    @JvmStatic
    fun isLoggedIn() = isSignedIn()
    @JvmName("userForCall")
    fun getUser() = user

    /**
     * Repeats the getter's lazy load from preferences, so it agrees with user: it is true exactly
     * when that load yields a profile.
     */
    fun isSignedIn(): Boolean {
            if (UserSession.user == null) {
                val json = DeviceUtils.getPreferences("core.auth").getString("user.data", null as String?)
                UserSession.user =
                    if (json != null) Core.gson.fromJson(
                        json,
                        UserDataTypeToken().type
                    ) else null
            }
            return UserSession.user != null
        }

    @JvmStatic
    fun isTellefenUser(): Boolean {
            // In debug builds this is always true. Otherwise it is true only when emailDomain of
            // the user's email equals "staff.example", and a null user or null email gives a null
            // domain, so false.
            if (!Core.isDebug) {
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

    /**
     * Fetches `profile/me`, stores it as the signed-in user and publishes it. Runs on the main
     * thread because the live data's value is set directly; the request itself switches to IO.
     */
    @JvmStatic
    suspend fun refreshSession() = withContext(Dispatchers.Main) {
        // Builds a new MeFetchContinuation and calls its invoke operator, so each refresh uses a
        // fresh instance.
        MeFetchContinuation()()
    }

    object Phone {

        suspend fun default() = safeHttpCallData { instance.api().getDefaultPhone() }

        suspend fun supports() = safeHttpCallResults { instance.api().getSupportedPhones() }
    }

    object Profile {

        suspend fun changeEmailRequest(changeEmailRequest: ChangeEmailRequest) = safeHttpCallData { instance.api().requestEmailChange(changeEmailRequest) }

        /**
         * The refresh runs inside the wrapper once updateEmail returns without throwing, so an
         * exception from either request reaches the same wrapper.
         */
        suspend fun updateEmail(request: UpdateProfileEmailRequest) = safeHttpCallNoResponse {
            instance.api().updateEmail(request).also {
                instance.refreshSession()
            }
        }
    }

    suspend fun verifyPhone(token: String, phone: String, otp: String) = safeHttpCallNoResponse { instance.api().verifyPhone(VerifyPhoneRequest(token, phone, otp)) }

    suspend fun changePassword(token: String, email: String, otp: String, password: String) = safeHttpCallNoResponse { instance.api().resetPassword(ChangePasswordRequest(token, email, otp, password)) }

    suspend fun requestPhoneVerification(phone: String, email: String, emailToken: String, googleToken: String) = safeHttpCallData { instance.api().requestPhoneVerification(RequestMobileVerificationRequest(phone, email, emailToken, googleToken)) }

    suspend fun requestResetPassword(email: String, recaptcha: String) = safeHttpCallData { instance.api().requestPasswordReset(email, recaptcha) }

    @Throws(ServiceException::class)
    suspend fun resendEmailVerification(email: String, recaptcha: String): String {
        val response = try {
            withContext(Dispatchers.IO) {
                resendEmailVerificationCall(email, recaptcha)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw e.mapError()
        }
        // A non-zero code becomes an exception even when the request succeeded at the HTTP level.
        if (response.code != 0) throw response
            .toException()
        // A code of 0 with null data throws a NullPointerException here, not a ServiceException.
        return response.data!!
    }

    // Pings the session when allowed, then repeats every 300 seconds; ping failures are swallowed.
    suspend fun schedulePingSession() {
        // The permission is checked again each round, so a round that is not allowed skips the
        // ping but still waits and reschedules.
        if (Core.canPingSession()) {
            // Read on IO because the getter may parse preferences when no user is cached.
            val current = withContext(Dispatchers.IO) { user }
            if (current != null) {
                runCatching {
                    val response = try {
                        withContext(Dispatchers.IO) {
                            schedulePingSessionCall()
                        }
                    } catch (throwable: Throwable) {
                        throw throwable.mapError()
                    }
                    if (response.code != 0) throw response
                        .toException()
                }
            }
        }
        // 300 seconds is 300,000 ms between the end of one round and the start of the next.
        delay(TimeUnit.SECONDS.toMillis(300))
        schedulePingSession()
    }

    @Throws(ServiceException::class)
    suspend fun verifyEmail(email: String, otp: String, token: String) {
        val response = try {
            withContext(Dispatchers.IO) {
                verifyEmailCall(token, email, otp)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw e.mapError()
        }
        if (response.code != 0) throw response
            .toException()
    }

    // Ends the local session when the server reports an expired session or a missing user.
    object SessionInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            try {
                // Only 401 responses are inspected; every other response passes through untouched.
                if (response.code == 401) {
                    // Any failure in reading or parsing the body falls through to the catch below
                    // rather than escaping the interceptor. peekBody leaves the body for the caller.
                    val json = response.peekBody(Long.MAX_VALUE).string()
                    val error = Core.gson.fromJson<BaseResponse<Any>>(
                        json,
                        object : TypeToken<BaseResponse<Any>>() {}.type
                    ).error
                    // A missing error field becomes an empty string, which matches neither code
                    // below, so nothing happens.
                    val errorCode = error ?: ""
                    if (errorCode == "auth/session-expired" || errorCode == "auth/user-not-found") {
                        // runBlocking holds this network thread until the local sign-out completes.
                        runBlocking { authenticatorInterceptCall() }
                    }
                }
            } catch (e: Exception) {
                // A ServiceException that isSessionExpired reports as expired runs
                // authenticatorRetryCall, which also blocks this thread until it finishes.
                if (e is ServiceException && e.isSessionExpired()) {
                    runBlocking { authenticatorRetryCall() }
                }
                // Other failures are printed only in debug builds and are otherwise dropped.
                if (Core.isDebug) {
                    e.printStackTrace()
                }
            }
            // The original response is returned in every path, including after a sign-out.
            return response
        }
    }

    /**
     * Posted on the default EventBus at the end of each auth change, carrying null on sign-out.
     */
    data class UserChangeEvent(val user: UserProfile?)
}

/**
 * Runs on each userLiveData change through CurrentUserObserver. Analytics gets the user id, or
 * null, and an isLoggedIn property of "true" or "false".
 */
val onAuthStateChangedLambda: (UserProfile?) -> Unit =  { userProfile ->

            ProcessLifecycleOwner.get().lifecycleScope.launch {

                // The subscription check is reloaded on every auth change, for both sign-in and sign-out.
                subscriptionRefreshCall()
            }

            // Track the signed in user
            Firebase.analytics.setUserId(userProfile?.userId())
            Firebase.analytics.setUserProperty("isLoggedIn", (userProfile!= null).toString())

            if (userProfile != null) {

                // When signed in, the device leaves the signed-out topic and joins the signed-in
                // topic.
                FirebaseMessaging.getInstance().unsubscribeFromTopic("user-signed-out")
                FirebaseMessaging.getInstance().subscribeToTopic("user-signed-in")
            } else {

                // The reverse of the branch above: when signed out, the device leaves the
                // signed-in topic and joins the signed-out topic.
                FirebaseMessaging.getInstance().unsubscribeFromTopic("user-signed-in")
                FirebaseMessaging.getInstance().subscribeToTopic("user-signed-out")
            }

            // Sync auth state with FCM token server
            if (userProfile != null) {
                       // Schedule Work
                WorkManager
                    .getInstance(ApiClient.appContext())
                    .also { workManager ->

                        val fcmWorkRequest = OneTimeWorkRequest.Builder(SyncFCMTokenWorker::class.java)

                        // The sync work waits until a network connection is available.
                        fcmWorkRequest.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())

                        // This is a plain enqueue, so each non-null change adds another
                        // SyncFCMTokenWorker request rather than replacing a pending one.
                        workManager.enqueue(fcmWorkRequest.build())
                    }

                // A profile with a null userId sets Crashlytics' id to an empty string.
                Firebase.crashlytics.setUserId(userProfile.userId() ?: "")
            }


            EventBus.getDefault().post(EGAuth.UserChangeEvent(userProfile))

        }
