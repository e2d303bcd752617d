/*
 * Creates, renames, lists and deletes bookmark groups, and fetches a group's questions, either
 * through the remote API or in the local database. Each suspend function takes the remote path
 * when doRemoteUpdate is true or NetworkState reports a connection, and otherwise works only on
 * the TallaTorDatabase DAOs. On the remote path the API call runs on Dispatchers.IO. Any thrown
 * failure is turned into a ServiceException, logged when not in debug, and rethrown. A reply whose
 * code is not 0 also throws. Nothing here queues local edits for later upload, and nothing is kept
 * between calls apart from the shared singletons.
 */
package com.tellefen.android.tallator.impl

import network.NetworkState
import androidx.core.os.bundleOf
import analytics.AnalyticsProvider
import app.ApiClient
import api.ApiResponse
import build.BuildChecker
import utils.DeviceUtils
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.database.TallaTorDatabase
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import quiz.question.Question
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Stateless holder. Every call goes straight to the singletons EGPastQuestion, NetworkState and
 * TallaTorDatabase, so callers can invoke its functions in any order.
 */
internal object BookmarkGroupImpl {

    /**
     * Deletes one group by id. Remotely the server is sent only the groupId; locally the group row
     * and its bookmarks are removed.
     */
    suspend fun delete(
            id: String,
            doRemoteUpdate: Boolean = false
    ) {
        // doRemoteUpdate = true forces the API call even when NetworkState says there is no
        // connection, so the local branch runs only when both are false.
        if (doRemoteUpdate || NetworkState.isConnected()) {
            val response = try {
                withContext(Dispatchers.IO) {
                    EGPastQuestion.api().deleteBookmarkGroup(
                            mapOf("groupId" to id)
                    )
                }

            } catch (e: Throwable) {
                // Cancellation is rethrown untouched so coroutine cancellation still propagates,
                // instead of being wrapped as an unknown ServiceException and logged as an HTTP
                // error.
                if (e is CancellationException) throw e
                // Starts from a generic error that the branches below refine. If nothing refines
                // it, callers still get a ServiceException rather than the raw Throwable.
                var error: ServiceException = ServiceException.ErrorFactory.unknownError()

                when (e) {
                    is HttpException -> {
                        // For HTTP failures the server's error body is parsed as an ApiResponse so
                        // its own error can be thrown. A missing body, empty body or bad JSON
                        // leaves the generic error in place.
                        try {
                            // An OkHttp response body can be read only once, so it is consumed
                            // here a single time.
                            val errorResponse = e.response()?.errorBody()?.string()
                            val response =
                                    errorResponse?.let {
                                        ApiClient.gson.fromJson<ApiResponse<Any>>(
                                                it,
                                                object : TypeToken<ApiResponse<Any>>() {}.type
                                        )
                                    }
                            if (response != null) {
                                error = response.error()
                            }
                        }
                        catch (e: Throwable) {
                            // ignore parsing failures
                        }
                    }
                    else -> {
                        // Non-HTTP failures, such as I/O errors, get the connection message only
                        // outside debug builds; debug builds keep the generic message. The
                        // original exception is attached as cause in both cases.
                        if (!BuildChecker.isDebugBuild()) {
                            error.setConnectionErrorMessage()
                        }

                        error.cause = e
                    }
                }

                // ApiClient.isDebug is checked separately from BuildChecker.isDebugBuild. Logging
                // and the analytics event are skipped only when ApiClient.isDebug is true.
                if(!ApiClient.isDebug) {
                    ApiClient.errorLogger.log(error)
                    // A null message is sent as an empty string, so the bundle always holds both
                    // keys.
                    AnalyticsProvider.get().logEvent("http_error", bundleOf(
                            "code" to error.code,
                            "message" to (error.message ?: "")
                    ))
                }

                throw error
            }

            // An HTTP success can still carry an application error. Any code other than 0 is
            // thrown as the reply's own error.
            if (response.code() != 0) {
                throw response.error()
            }
        }
        else {
            val db = TallaTorDatabase.getInstance()
            val dao = db.bookmarkGroupDao()
            val dao2 = db.bookmarkDao()
            // An unknown id returns quietly, and in that case the group's bookmarks are left in
            // place.
            val entity = dao.getGroupById(id) ?: return
            // The group row goes first, then every bookmark tagged with the same groupId, so no
            // bookmark stays pointing at a deleted group.
            dao.deleteGroups(arrayOf(entity))
            dao2.deleteBookmarksByGroup(id);
        }
    }

    /**
     * Returns the questions bookmarked in one group: from the API when the remote path is taken,
     * otherwise by resolving locally stored question ids.
     */
    suspend fun getQuestions(
            id: String,
            doRemoteUpdate: Boolean = false
    ): List<Question> {
        if (doRemoteUpdate || NetworkState.isConnected()) {
            val response = try {
                withContext(Dispatchers.IO) {
                    // The same error handling as in delete follows; only the endpoint and the
                    // returned data differ.
                    EGPastQuestion.api().fetchBookmarkQuestion(id)
                }

            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                var error: ServiceException = ServiceException.ErrorFactory.unknownError()

                when (e) {
                    is HttpException -> {
                        try {
                            val errorResponse = e.response()?.errorBody()?.string()
                            val response =
                                    errorResponse?.let {
                                        ApiClient.gson.fromJson<ApiResponse<Any>>(
                                                it,
                                                object : TypeToken<ApiResponse<Any>>() {}.type
                                        )
                                    }
                            if (response != null) {
                                error = response.error()
                            }
                        }
                        catch (e: Throwable) {
                            // ignore parsing failures
                        }
                    }
                    else -> {
                        if (!BuildChecker.isDebugBuild()) {
                            error.setConnectionErrorMessage()
                        }

                        error.cause = e
                    }
                }

                if(!ApiClient.isDebug) {
                    ApiClient.errorLogger.log(error)
                    AnalyticsProvider.get().logEvent("http_error", bundleOf(
                            "code" to error.code,
                            "message" to (error.message ?: "")
                    ))
                }

                throw error
            }

            if (response.code() != 0) {
                throw response.error()
            }

            // A successful reply with no data yields an empty list instead of null.
            return response.data() ?: emptyList()
        }
        else {
            val db = TallaTorDatabase.getInstance()
            val dao = db.bookmarkDao()
            // The local store holds only question ids per group. The full Question objects come
            // from EGPastQuestion.getBatchQuestions.
            val ids = dao.getQuestionIdsByGroup(id)
            return EGPastQuestion.getBatchQuestions(ids)
        }
    }

    /**
     * Lists all groups. Remotely the server list is returned as is; locally each group is enriched
     * before being returned.
     */
    suspend fun loadAll(doRemoteUpdate: Boolean = false): List<BookmarkGroup> {
        if (doRemoteUpdate || NetworkState.isConnected()) {

            val response = try {
                withContext(Dispatchers.IO) {
                    EGPastQuestion.api().getBookmarkGroups()
                }

            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                var error: ServiceException = ServiceException.ErrorFactory.unknownError()

                when (e) {
                    is HttpException -> {
                        try {
                            val errorResponse = e.response()?.errorBody()?.string()
                            val response =
                                    errorResponse?.let {
                                        ApiClient.gson.fromJson<ApiResponse<Any>>(
                                                it,
                                                object : TypeToken<ApiResponse<Any>>() {}.type
                                        )
                                    }
                            if (response != null) {
                                error = response.error()
                            }
                        }
                        catch (e: Throwable) {
                            // ignore parsing failures
                        }
                    }
                    else -> {
                        if (!BuildChecker.isDebugBuild()) {
                            error.setConnectionErrorMessage()
                        }

                        error.cause = e
                    }
                }

                if(!ApiClient.isDebug) {
                    ApiClient.errorLogger.log(error)
                    AnalyticsProvider.get().logEvent("http_error", bundleOf(
                            "code" to error.code,
                            "message" to (error.message ?: "")
                    ))
                }

                throw error
            }

            if (response.code() != 0) {
                throw response.error()
            }

            // A null data field becomes an empty list, so callers never have to handle null.
            return response.data() ?: emptyList()
        }
        else {
            val db = TallaTorDatabase.getInstance()
            val dao = db.bookmarkGroupDao()
            val dao2 = db.bookmarkDao()
            // Each stored group is filled in with its bookmark count and question ids. That costs
            // two extra queries per group, so 5 groups mean 1 + 10 queries.
            return dao.getAllGroups().map {
                // The entities returned by the DAO are mutated in place. count and questions are
                // derived here, not read from the group table.
                it.count = dao2.getBookmarkCountByGroup(it.groupId)
                it.questions = dao2.getQuestionIdsByGroup(it.groupId)
                // Returns the same mutated instance, so the resulting list holds the DAO's
                // objects, not copies.
                return@map it
            }
        }
    }

    /**
     * Creates a group. Remotely only groupId, title and createdAt are sent; locally the whole
     * entity is inserted.
     */
    suspend fun submit(
            group: BookmarkGroup,
            doRemoteUpdate: Boolean = false
    ) {
        if (doRemoteUpdate || NetworkState.isConnected()) {
            val response = try {
                // The payload is built the first time it is read, inside the IO block. Because it
                // sits in the try, a formatting failure such as an unformattable createdAt goes
                // through the same error wrapping.
                val payload by lazy {
                    // SimpleDateFormat is not thread-safe, so a new one is made per call. The zone
                    // is forced to UTC so the literal 'Z' in the pattern is accurate, and the
                    // output has millisecond precision.
                    val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
                    mapOf(
                            "groupId" to group.groupId,
                            "title" to group.title,
                            "createdAt" to dateFormatter.format(group.createdAt)
                    )
                };

                // The result of this block is the response checked below. A non-zero code throws
                // just like in the other functions.
                withContext(Dispatchers.IO) {
                    EGPastQuestion.api().addBookmarkGroup(payload)
                }

            }
            catch (e: Throwable) {
                if (e is CancellationException) throw e
                var error: ServiceException = ServiceException.ErrorFactory.unknownError()

                when (e) {
                    is HttpException -> {
                        try {
                            val errorResponse = e.response()?.errorBody()?.string()
                            val response =
                                    errorResponse?.let {
                                        ApiClient.gson.fromJson<ApiResponse<Any>>(
                                                it,
                                                object : TypeToken<ApiResponse<Any>>() {}.type
                                        )
                                    }
                            if (response != null) {
                                error = response.error()
                            }
                        }
                        catch (e: Throwable) {
                            // ignore parsing failures
                        }
                    }
                    else -> {
                        if (!BuildChecker.isDebugBuild()) {
                            error.setConnectionErrorMessage()
                        }

                        error.cause = e
                    }
                }

                if(!ApiClient.isDebug) {
                    ApiClient.errorLogger.log(error)
                    AnalyticsProvider.get().logEvent("http_error", bundleOf(
                            "code" to error.code,
                            "message" to (error.message ?: "")
                    ))
                }

                throw error
            }

            if (response.code() != 0) {
                throw response.error()
            }
        }
        else {
            val db = TallaTorDatabase.getInstance()
            val dao = db.bookmarkGroupDao()
            // Local creation writes the entity exactly as passed in. No timestamp or id is
            // generated here.
            dao.insertGroup(group)
        }
    }

    /**
     * Renames a group. Only the title can be changed here.
     */
    suspend fun update(
            id : String,
            title: String,
            doRemoteUpdate: Boolean = false
    ) {
        if (doRemoteUpdate || NetworkState.isConnected()) {
            val response = try {
                // The remote payload carries just groupId and the new title, so the server keeps
                // every other field.
                val payload = mapOf(
                        "groupId" to id,
                        "title" to title
                )

                withContext(Dispatchers.IO) {
                    EGPastQuestion.api().updateBookmarkGroup(payload)
                }

            }
            catch (e: Throwable) {
                if (e is CancellationException) throw e
                var error: ServiceException = ServiceException.ErrorFactory.unknownError()

                when (e) {
                    is HttpException -> {
                        try {
                            val errorResponse = e.response()?.errorBody()?.string()
                            val response =
                                    errorResponse?.let {
                                        ApiClient.gson.fromJson<ApiResponse<Any>>(
                                                it,
                                                object : TypeToken<ApiResponse<Any>>() {}.type
                                        )
                                    }
                            if (response != null) {
                                error = response.error()
                            }
                        }
                        catch (e: Throwable) {
                            // ignore parsing failures
                        }
                    }
                    else -> {
                        if (!BuildChecker.isDebugBuild()) {
                            error.setConnectionErrorMessage()
                        }

                        error.cause = e
                    }
                }

                if(!ApiClient.isDebug) {
                    ApiClient.errorLogger.log(error)
                    AnalyticsProvider.get().logEvent("http_error", bundleOf(
                            "code" to error.code,
                            "message" to (error.message ?: "")
                    ))
                }

                throw error
            }

            if (response.code() != 0) {
                throw response.error()
            }
        }
        else {
            val db = TallaTorDatabase.getInstance()
            val dao = db.bookmarkGroupDao()
            // As in delete, an id not found locally is a silent no-op, with no error raised.
            val entity = dao.getGroupById(id) ?: return
            // copy keeps every other field of the stored row, including groupId and createdAt, so
            // only the title differs when it is written back through insertGroup.
            dao.insertGroup(entity.copy(title = title))
        }
    }
}
