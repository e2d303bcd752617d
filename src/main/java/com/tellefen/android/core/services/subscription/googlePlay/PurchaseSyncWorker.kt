/*
 * Background WorkManager job that finds unacknowledged in-app Google Play purchases and
 * acknowledges them, first with the backend and then with Google Play. It restores the signed-in
 * user from preferences when the session is empty and does nothing without one. It connects the
 * billing client through BillingConnectionListener, queries purchases, and closes the connection
 * on both success and failure. Errors are retried with a short delay, and the job gives up after
 * ten attempts.
 */
package com.tellefen.android.core.services.subscription.googlePlay

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.ApiClient
import user.UserDataTypeToken
import user.UserProfile
import user.UserSession
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.services.subscription.acknowledgeGooglePlay
import utils.DeviceUtils
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PurchaseSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), PurchasesUpdatedListener {

    /**
     * A new client is built for each worker instance and registers this worker as its purchases
     * listener.
     */
    private val billingClient = BillingClient.newBuilder(ApiClient.appContext())
        .setListener(this)
        .enablePendingPurchases()
        .build()

    override fun onPurchasesUpdated(p0: BillingResult, list: MutableList<Purchase>?) {
        // no need because we re scanning previous purchases
    }

    override suspend fun doWork(): Result {
        return try {
            // A process started just for this work may have no session, so the saved JSON under
            // core.auth / user.data is parsed into a UserProfile.
            if (UserSession.user == null) {
                UserSession.user = DeviceUtils.getPreferences("core.auth")
                    .getString("user.data", null)
                    ?.let {
                        ApiClient.gson.fromJson<UserProfile>(
                            it,
                            UserDataTypeToken().type
                        )
                    }
            }
            // Without a user, the job finishes as successful so it is not retried.
            if (UserSession.user == null) {
                return Result.success()
            }

            val completed = Ref.BooleanRef()
            // Suspends until setup finishes; a disconnect resumes with an exception, which goes to
            // the retry branch.
            suspendCoroutine<Unit> { continuation ->
                billingClient.startConnection(BillingConnectionListener(completed, continuation))
            }

            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()

            val result = billingClient.queryPurchasesAsync(params)
            // A non-OK query skips the loop and still ends in success, with no retry.
            if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in result.purchasesList) {
                    if (purchase.isAcknowledged) {
                        continue
                    }

                    try {
                        // first() throws NoSuchElementException on an empty product list, which
                        // ends in a retry.
                        val product = purchase.products.first()
                        val token = purchase.purchaseToken
                        val packageName = purchase.packageName
                        // The backend is told first, so a backend failure leaves the purchase
                        // unacknowledged on Google Play and a later run can pick it up again.
                        withContext(Dispatchers.IO) {
                            acknowledgeGooglePlay(
                                product,
                                token,
                                packageName
                            )
                        }
                        val build = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(token)
                            .build()
                        // The BillingResult of the acknowledgement is not checked.
                        billingClient.acknowledgePurchase(build)
                    } catch (serviceException: ServiceException) {
                        // Only an invalid purchase state is skipped, and that purchase is then not
                        // acknowledged on Google Play; any other service error aborts the loop and
                        // goes to retry.
                        if (serviceException.code != "subscription/invalid-purchase-state") {
                            throw serviceException
                        } // skip
                    }
                }
            }

            billingClient.endConnection()
            return Result.success()
        } catch (e: Exception) {
            billingClient.endConnection()
            // runAttemptCount starts at 0, so the job fails for good once ten earlier attempts
            // have already been made.
            if (runAttemptCount >= 10) {
                Result.failure()
            } else {
                // For example, attempt 4 waits min(5000, 2000) = 2000 ms, and attempt 9 waits 4500
                // ms; the 5000 ms cap is never reached below ten attempts.
                val delayMs = min(5_000L, runAttemptCount * 500L)
                // This wait is added to any backoff WorkManager applies after Result.retry.
                delay(delayMs)
                Result.retry()
            }
        }
    }
}
