/*
 * Keeps the user's subscription state for the whole process and wraps the subscription service's
 * gift-card calls. When the singleton is first accessed, it queues a one-time purchase sync that
 * waits for a network connection and attaches an analytics observer to subscriptionState.
 * checkForSubscription restores the profile from preferences if needed, fetches the subscription
 * and posts the outcome to the two LiveData fields, which screens read directly or through
 * currentSubscription. The gift-card methods turn an HTTP error body or a nonzero response code
 * into a thrown ServiceException. The remaining members forward to top-level functions in this
 * package, reordering or defaulting arguments.
 */
package com.tellefen.android.core.services.subscription

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import analytics.AnalyticsProvider

import app.ApiClient as App

import build.BuildChecker

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.ErrorBodyTypeToken
import com.tellefen.android.core.services.subscription.googlePlay.PurchaseSyncWorker
import com.tellefen.android.core.ui.UiState

import utils.DeviceUtils

import errors.isNotSubscribed

import model.GiftCardProduct

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.asFlow
import kotlinx.coroutines.withContext

import models.GiftCardRedeemRequest
import models.GiftCardRedeemResponse
import subscriptions.SubscriptionDetails

import app.ApiClient
import api.ApiResponse

import retrofit2.HttpException

import uistate.isLoading

import user.UserDataTypeToken
import user.UserProfile
import user.UserSession

object SubscriptionClient : ApiClient<SubscriptionApi>(
    SubscriptionApi::class.java,
    "https://subscription.api.example/v2/"
) {
    /**
     * Starts as loading, so a reader attaching before the first check sees loading rather than no
     * value.
     */
    val subscriptionState = MutableLiveData<UiState<SubscriptionDetails, ServiceException>>(
        UiState.loading()
    )

    /**
     * Stays false until a check posts a subscription.
     */
    val isSubscribed = MutableLiveData(false)

    init {
        // The request has no unique name, so each process that touches this object queues a new
        // sync.
        WorkManager.getInstance(App.appContext()).enqueue(
            OneTimeWorkRequest.Builder(PurchaseSyncWorker::class.java)
                .setConstraints(
                    Constraints(
                        requiredNetworkType = NetworkType.CONNECTED
                    )
                ).build()
        )

        // Observe the subscription state for the lifetime of the process
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
            // LiveData.observe must be called on the main thread, hence Dispatchers.Main; with the
            // process owner, the observer receives values only while the process lifecycle is at
            // least started.
            subscriptionState.observe(ProcessLifecycleOwner.get(), PremiumUserAnalyticsObserver())
        }
    }

    /**
     * Loads the logged-in user's subscription and posts the result to
     * [subscriptionState] and [isSubscribed].
     */
    suspend fun checkForSubscription(catchError: Boolean = false) {

        withContext(Dispatchers.IO) {

            // Restores the profile from the JSON stored under "user.data" in the "core.auth"
            // preferences; if that key is missing, the profile stays null and the next check
            // treats the user as logged out.
            if (UserSession.profile == null) {
                val prefName = "core.auth"
                val sp = DeviceUtils.getPreferences(prefName)
                val userData = sp.getString("user.data", null)

                UserSession.profile = if (userData != null) {
                    App.gson.fromJson<UserProfile>(
                        userData,
                        UserDataTypeToken().type
                    )
                } else null
            }

            // if user hasn't logged in
            if (UserSession.profile == null) {
                // postValue is used throughout because this block runs on an IO thread, where
                // setValue would throw.
                isSubscribed.postValue(false)
                subscriptionState.postValue(UiState.error(ServiceException("not-subscribed")))
                return@withContext
            }

            // Avoids posting a second loading value when the state already shows loading.
            if (!subscriptionState.value?.state.isLoading()) {
                subscriptionState.postValue(UiState.loading())
            }

            runCatching {
                withContext(Dispatchers.IO) {
                    api().fetchSubscription()
                }.let { response ->
                    // Only code 0 is a success, any other code is the server's error (e.g.
                    // not-subscribed); the subscription is the envelope's data.
                    if (response.code != 0) throw response.toException()
                    response.data
                }
            }.onFailure { failure ->
                // An HTTP failure carries the server's error envelope in its body.
                val e = (failure as? HttpException)?.let { http ->
                    runCatching {
                        // If the body is missing or does not parse as an error envelope, this
                        // yields null and the original HttpException is used instead.
                        http.response()?.errorBody()?.string()?.let {
                            App.gson.fromJson<ApiResponse<Any>>(it, ErrorBodyTypeToken().type)
                        }?.toException()
                    }.getOrNull()
                } ?: failure
                // Not-subscribed is a normal outcome, not a failure: both fields are posted and
                // nothing is thrown, whatever catchError is.
                if (e is ServiceException && e.isNotSubscribed()) {
                    isSubscribed.postValue(false)
                    subscriptionState.postValue(UiState.error(ServiceException("not-subscribed")))
                } else {
                    // With catchError false, the error goes to the caller and subscriptionState
                    // keeps its loading value; with true, an exception that is not a
                    // ServiceException is wrapped in unknownError with the original as its cause.
                    if (catchError) {
                        subscriptionState.postValue(
                            UiState.error(
                                if (e is ServiceException) e else ServiceException.unknownError()
                                    .also { it.cause = e }
                            )
                        )
                    } else throw e
                }
            }.onSuccess { sub ->
                isSubscribed.postValue(sub != null)
                // Code 0 with null data is reported the same way as not-subscribed.
                if (sub != null) {
                    subscriptionState.postValue(UiState.success(sub))
                } else {
                    subscriptionState.postValue(
                        UiState.error(
                            ServiceException(
                                "not-subscribed"
                            )
                        )
                    )
                }
            }
        }
    }

    suspend fun giftCardRedeem(
        body: GiftCardRedeemRequest
    ): GiftCardRedeemResponse? {
        val response = try {
            withContext(Dispatchers.IO) {
                api().redeemGiftCard(body)
            }
        } catch (e: Throwable) {
            // Turn the failure into a ServiceException, report it unless App.isDebug, then rethrow
            val exception = if (e is HttpException) {
                runCatching {
                    val errorBody = e.response()?.errorBody()?.string()
                    val apiError: ApiResponse<Any>? = errorBody?.let {
                        App.gson.fromJson<ApiResponse<Any>>(it, ErrorBodyTypeToken().type)
                    }
                    // A missing body gives unknownError, and so does any exception thrown while
                    // reading or parsing it, through getOrElse.
                    apiError?.toException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                // A failure that is not HTTP, such as a dropped connection, gets the connection
                // message only outside debug builds; the original is kept as its cause.
                ServiceException.unknownError().also {
                    if (!BuildChecker.isDebugBuild()) {
                        it.setConnectionErrorMessage()
                    }
                    it.cause = e
                }
            }
            // Reporting depends on App.isDebug, a separate flag from the BuildChecker test above;
            // each thrown exception is sent to the error logger and logged as an http_error event
            // with its code and message.
            if (!App.isDebug) {
                App.errorLogger.log(exception)
                AnalyticsProvider.get().logEvent(
                    "http_error",
                    bundleOf(
                        "code" to exception.code,
                        "message" to (exception.message ?: "")
                    )
                )
            }
            throw exception
        }
        // An HTTP success with a nonzero code is thrown without being logged, unlike the transport
        // failures above.
        if (response.code != 0) {
            throw response.toException()
        }
        // The result can be null even when the code is 0.
        return response.data
    }

    suspend fun giftCards(): List<GiftCardProduct> {
        // Uses the same error handling as giftCardRedeem, so the same failure produces the same
        // exception and the same logging.
        val response = try {
            withContext(Dispatchers.IO) {
                api().fetchGiftCards()
            }
        } catch (e: Throwable) {
            // Turn the failure into a ServiceException, report it unless App.isDebug, then rethrow
            val exception = if (e is HttpException) {
                runCatching {
                    val errorBody = e.response()?.errorBody()?.string()
                    val apiError: ApiResponse<Any>? = errorBody?.let {
                        App.gson.fromJson<ApiResponse<Any>>(it, ErrorBodyTypeToken().type)
                    }
                    apiError?.toException() ?: ServiceException.unknownError()
                }.getOrElse { ServiceException.unknownError() }
            } else {
                ServiceException.unknownError().also {
                    if (!BuildChecker.isDebugBuild()) {
                        it.setConnectionErrorMessage()
                    }
                    it.cause = e
                }
            }
            if (!App.isDebug) {
                App.errorLogger.log(exception)
                AnalyticsProvider.get().logEvent(
                    "http_error",
                    bundleOf(
                        "code" to exception.code,
                        "message" to (exception.message ?: "")
                    )
                )
            }
            throw exception
        }
        if (response.code != 0) {
            throw response.toException()
        }
        // A missing results list becomes empty, so callers never receive null.
        return response.results ?: emptyList()
    }

    /** POST gift-cards/verify: the plan the card gives; the server's error (unknown code, wrong PIN) thrown. */
    suspend fun giftCardVerify(body: GiftCardRedeemRequest): giftcard.GiftCardVerification? {
        // Only HttpException is converted here; other failures reach the caller unchanged and
        // unlogged.
        val response = try {
            withContext(Dispatchers.IO) { api().verifyGiftCard(body) }
        } catch (e: HttpException) {
            throw runCatching {
                // Any failure while converting the body, including a missing body, ends as
                // unknownError.
                App.gson.fromJson<ApiResponse<Any>>(e.response()?.errorBody()?.string(), ErrorBodyTypeToken().type).toException()
            }.getOrElse { ServiceException.unknownError() }
        }
        if (response.code != 0) throw response.toException()
        return response.data
    }

    // The calls as the screens write them, over the top-level bodies in this package.
    suspend fun fetchProducts() = products()
    /**
     * Passes its three arguments through unchanged.
     */
    suspend fun googlePlayRestore(sku: String, token: String, app: String) = com.tellefen.android.core.services.subscription.googlePlayRestore(sku, token, app)
    // The sheet names the product's id priceId, its price's id price, the quantity qty and the gateway method.
    suspend fun createOrder(qty: Int, priceId: String?, price: String?, method: String) = com.tellefen.android.core.services.subscription.createOrder(priceId!!, price ?: "", qty, method) as billing.OrderPlacedResponse
    /**
     * Uses the same reordering and defaults as createOrder, but returns the result without a cast.
     */
    suspend fun createPaymentLink(qty: Int, priceId: String?, price: String?, method: String) = com.tellefen.android.core.services.subscription.createPaymentLink(priceId!!, price ?: "", qty, method)
    /**
     * Arguments pass through in order; the result is cast to GiftCardOrder.
     */
    suspend fun createGiftCardOrder(productId: String, currency: String, multiply: Int, gateway: String) = com.tellefen.android.core.services.subscription.createGiftCardOrder(productId, currency, multiply, gateway) as orders.GiftCardOrder
    /**
     * Passes its three arguments through unchanged.
     */
    suspend fun acknowledgeGooglePlay(productIds: String, purchaseToken: String, packageName: String) = com.tellefen.android.core.services.subscription.acknowledgeGooglePlay(productIds, purchaseToken, packageName)
    /** The subscription state as a flow, for Compose readers that collect it. */
    val currentSubscription by lazy {
        // The flow is built on first read, starts collecting at once in the process scope and is
        // seeded with the LiveData's current value, so collectors have a value before the first
        // emission.
        subscriptionState.asFlow().stateIn(ProcessLifecycleOwner.get().lifecycleScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, subscriptionState.value)
    }
}
