package com.tellefen.android.core.services.app

import app.ApiClient
import com.tellefen.android.core.safeHttpCallData
import com.tellefen.android.core.safeHttpCallResults
import models.AppAccessResult
import models.SubscriptionStatus
import notices.Notice
import notices.NoticeRequest

/**
 * The app service: health, update status, exam features and notices. Each call's failure (an
 * error envelope, an HTTP error's body or an I/O failure) leaves as a ServiceException.
 */
object AppService : ApiClient<AppApi>(AppApi::class.java, "https://app.service.example/v1/") {

    /** Whether the app with this id may be used now (accessible, not under maintenance). */
    suspend fun checkAccess(id: String): AppAccessResult =
        safeHttpCallData { api().fetchHealth(id) }

    /** Whether this version of the app has a newer one, and whether that one is required. */
    suspend fun getSubscriptionStatus(): SubscriptionStatus =
        safeHttpCallData { api().checkAppUpdate(ApiClient.applicationId(), ApiClient.versionName) }

    /** The features (e.g. "pyq", "quiz") that the server enables for this exam. */
    suspend fun fetchExamFeatures(country: String, examGroup: String, exam: String): List<String> =
        safeHttpCallData { api().fetchExamFeatures(country, examGroup, exam) }

    /** The notices of the space [spaceId] for this request. */
    suspend fun fetchNotices(spaceId: String, request: NoticeRequest): List<Notice> =
        safeHttpCallResults { api().submitNotice(spaceId, request) }
}
