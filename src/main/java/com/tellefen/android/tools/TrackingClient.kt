/*
 * Wraps the tracking endpoints of a Retrofit interface and turns every failure into a
 * ServiceException. The companion holds one shared client, built on the configured base URL plus
 * "tracking/", and a state flow of stages that a background loop fills once at startup. Each fetch
 * runs its call on the IO dispatcher and lets cancellation pass through. Any other throwable is
 * mapped, logged and reported in non-debug builds, then thrown. A response whose code is 0 yields
 * its data; any other code is turned into an exception.
 */
package com.tellefen.android.tools

import analytics.AnalyticsProvider
import android.graphics.Color
import androidx.lifecycle.ProcessLifecycleOwner
import buildinfo.BuildChecker
import bundle.BundleUtils
import com.tellefen.android.core.ServiceException
import com.google.gson.reflect.TypeToken
import com.tellefen.android.tools.TrackingClient.TrackingApi
import config.AppConfig
import device.DeviceUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ChapterTracking
import model.ChapterTrackingRequest
import model.Stage
import model.TopicTracking
import model.TrackingItem
import network.ApiClient
import network.ApiEmptyResult
import network.ApiListResponse
import network.ErrorResponse as ApiResponse
import network.ApiResponse2
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import scope.LifecycleScopes

/**
 * The four member getters repeat the error handling of safeCall step for step. They differ only in
 * the endpoint they call and, for getChapter, in returning a nullable single item.
 */
class TrackingClient(api: Class<TrackingApi>, baseUrl: String) : ApiClient<TrackingApi>(api, baseUrl) {
    companion object {
		/**
		 * instance and stages sit above the init block because companion properties initialize in
		 * declaration order, and the loop in that block reads both.
		 */
		val instance: TrackingClient = TrackingClient(
			TrackingApi::class.java,
			AppConfig.Settings.baseUrl + "tracking/"
		)

		/**
		 * Collectors see the empty list until the first successful load. If the loop gives up, the
		 * flow keeps that empty list.
		 */
		val stages = MutableStateFlow(emptyList<Stage>())

		// Loads the stages once, retrying every 500 ms while the request fails to connect.
		init {
			// Runs on the process lifecycle scope, so the loop is not tied to any screen. It ends
			// only after a successful load or a non-connection failure, or when that scope is cancelled.
			LifecycleScopes.lifecycleScope(ProcessLifecycleOwner.get()).launch(Dispatchers.IO) {
				// Each pass is one full call to safeCall. Success assigns the list and leaves the
				// loop; a failure falls to the catch below.
				while (true) {
					try {
						stages.value = safeCall(instance).map {
							it.apply {
								// A colorCode that Color.parseColor rejects throws here. The whole
								// fetch then counts as failed and is not retried, and stages keeps its
								// previous value.
								color = DeviceUtils.fromColorInt(Color.parseColor(colorCode()))
							}
						}
						break
					} catch (e: Exception) {
						AppConfig.ErrorLogger.log(e)
						// safeCall sets a cause only in its non-HTTP branch, so a failure to
						// connect is the only case retried here. HTTP errors, non-zero response
						// codes and exceptions of any other type end the loop after being logged.
						if (e !is ServiceException || e.cause == null) break
						delay(500L)
					}
				}
			}
		}

		/**
		 * Turns every failure but a cancellation into a ServiceException and returns the stage list. A null data
		 * field yields an empty list.
		 */
		suspend fun safeCall(tracking: TrackingClient): List<Stage> {
			// The endpoint call is moved to the IO dispatcher even when the caller is already on
			// it, as the init loop is.
			val result = try {
				withContext(Dispatchers.IO) { tracking.api.fetchStages() }
			} catch (e: CancellationException) {
				throw e
			} catch (e: Throwable) {
				val serviceException: ServiceException

				if (e is HttpException) {
					serviceException = try {
						// The error body is read as a string and parsed by Gson. A missing body,
						// or one that parses to null, yields unknownError(). Any exception while
						// reading or parsing goes to the inner catch and also yields
						// unknownError().
						val apiResponse: ApiResponse? = e.response()?.errorBody()?.string()
							?.let { AppConfig.gson.fromJson(it, object : TypeToken<ApiResponse>() {}.type) }
						apiResponse?.toException() ?: ServiceException.ErrorFactory.unknownError()
					} catch (ignore: Throwable) {
						ServiceException.ErrorFactory.unknownError()
					}
				} else {
					// The connection-error message is set only when BuildChecker reports a
					// non-debug build, so debug builds keep the message that unknownError() gives.
					// Keeping the original throwable as the cause is what lets the init loop spot
					// a failure to connect.
					serviceException = ServiceException.ErrorFactory.unknownError().apply {
						if (!BuildChecker.isDebug()) setConnectionErrorMessage()
						cause = e
					}
				}

				// Reporting is skipped in debug builds. Otherwise the exception is logged, and an
				// "http_error" event is sent with its code and message, a null message being sent
				// as an empty string.
				if (!AppConfig.isDebugBuild()) {
					AppConfig.ErrorLogger.log(serviceException)
					AnalyticsProvider.get().a(
						BundleUtils.bundleOf(
							"code" to serviceException.code,
							"message" to (serviceException.message ?: "")
						),
						"http_error"
					)
				}

				throw serviceException
			}

			// Code 0 counts as success. For example, code 0 with null data returns an empty list,
			// while code 3 throws whatever result.toException() builds.
			if (result.code == 0) {
				return result.data ?: emptyList()
			}

			throw result.toException()
		}

	}

	/**
	 * Works the same way as safeCall, using fetchSubjects with the given id as the path segment.
	 */
	suspend fun getSubjects(id: String): List<TrackingItem> {
		val result = try {
			withContext(Dispatchers.IO) { api.fetchSubjects(id) }
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			val serviceException: ServiceException

			if (e is HttpException) {
				serviceException = try {
					val apiResponse: ApiResponse? = e.response()?.errorBody()?.string()
						?.let { AppConfig.gson.fromJson(it, object : TypeToken<ApiResponse>() {}.type) }
					apiResponse?.toException() ?: ServiceException.ErrorFactory.unknownError()
				} catch (ignore: Throwable) {
					ServiceException.ErrorFactory.unknownError()
				}
			} else {
				serviceException = ServiceException.ErrorFactory.unknownError().apply {
					if (!BuildChecker.isDebug()) setConnectionErrorMessage()
					cause = e
				}
			}

			if (!AppConfig.isDebugBuild()) {
				AppConfig.ErrorLogger.log(serviceException)
				AnalyticsProvider.get().a(
					BundleUtils.bundleOf(
						"code" to serviceException.code,
						"message" to (serviceException.message ?: "")
					),
					"http_error"
				)
			}

			throw serviceException
		}

		if (result.code == 0) {
			return result.data ?: emptyList()
		}

		throw result.toException()
	}

	/**
	 * Works the same way as getSubjects, using fetchChapters.
	 */
	suspend fun getChapters(id: String): List<ChapterTracking> {
		val result = try {
			withContext(Dispatchers.IO) { api.fetchChapters(id) }
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			val serviceException: ServiceException

			if (e is HttpException) {
				serviceException = try {
					val apiResponse: ApiResponse? = e.response()?.errorBody()?.string()
						?.let { AppConfig.gson.fromJson(it, object : TypeToken<ApiResponse>() {}.type) }
					apiResponse?.toException() ?: ServiceException.ErrorFactory.unknownError()
				} catch (ignore: Throwable) {
					ServiceException.ErrorFactory.unknownError()
				}
			} else {
				serviceException = ServiceException.ErrorFactory.unknownError().apply {
					if (!BuildChecker.isDebug()) setConnectionErrorMessage()
					cause = e
				}
			}

			if (!AppConfig.isDebugBuild()) {
				AppConfig.ErrorLogger.log(serviceException)
				AnalyticsProvider.get().a(
					BundleUtils.bundleOf(
						"code" to serviceException.code,
						"message" to (serviceException.message ?: "")
					),
					"http_error"
				)
			}

			throw serviceException
		}

		if (result.code == 0) {
			return result.data ?: emptyList()
		}

		throw result.toException()
	}

	/**
	 * Works the same way as getSubjects, using fetchChapterTopics.
	 */
	suspend fun getChapterTopics(id: String): List<TopicTracking> {
		val result = try {
			withContext(Dispatchers.IO) { api.fetchChapterTopics(id) }
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			val serviceException: ServiceException

			if (e is HttpException) {
				serviceException = try {
					val apiResponse: ApiResponse? = e.response()?.errorBody()?.string()
						?.let { AppConfig.gson.fromJson(it, object : TypeToken<ApiResponse>() {}.type) }
					apiResponse?.toException() ?: ServiceException.ErrorFactory.unknownError()
				} catch (ignore: Throwable) {
					ServiceException.ErrorFactory.unknownError()
				}
			} else {
				serviceException = ServiceException.ErrorFactory.unknownError().apply {
					if (!BuildChecker.isDebug()) setConnectionErrorMessage()
					cause = e
				}
			}

			if (!AppConfig.isDebugBuild()) {
				AppConfig.ErrorLogger.log(serviceException)
				AnalyticsProvider.get().a(
					BundleUtils.bundleOf(
						"code" to serviceException.code,
						"message" to (serviceException.message ?: "")
					),
					"http_error"
				)
			}

			throw serviceException
		}

		if (result.code == 0) {
			return result.data ?: emptyList()
		}

		throw result.toException()
	}

	/**
	 * Takes both ids as path segments. Unlike the list getters, it returns data unchanged, so code
	 * 0 with null data returns null instead of an empty list.
	 */
	suspend fun getChapter(subjectId: String, id: String): ChapterTracking? {
		val result = try {
			withContext(Dispatchers.IO) { api.fetchChapter(subjectId, id) }
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			val serviceException: ServiceException

			if (e is HttpException) {
				serviceException = try {
					val apiResponse: ApiResponse? = e.response()?.errorBody()?.string()
						?.let { AppConfig.gson.fromJson(it, object : TypeToken<ApiResponse>() {}.type) }
					apiResponse?.toException() ?: ServiceException.ErrorFactory.unknownError()
				} catch (ignore: Throwable) {
					ServiceException.ErrorFactory.unknownError()
				}
			} else {
				serviceException = ServiceException.ErrorFactory.unknownError().apply {
					if (!BuildChecker.isDebug()) setConnectionErrorMessage()
					cause = e
				}
			}

			if (!AppConfig.isDebugBuild()) {
				AppConfig.ErrorLogger.log(serviceException)
				AnalyticsProvider.get().a(
					BundleUtils.bundleOf(
						"code" to serviceException.code,
						"message" to (serviceException.message ?: "")
					),
					"http_error"
				)
			}

			throw serviceException
		}

		if (result.code == 0) {
			return result.data
		}

		throw result.toException()
	}

	/**
	 * Paths are relative, so they resolve against the base URL that ends in "tracking/". For
	 * example, "stages" becomes the base URL followed by "tracking/stages".
	 */
	interface TrackingApi {
		@GET("stages")
		suspend fun fetchStages(): ApiListResponse<Stage>

		@POST("chapter/revision")
		suspend fun postChapterRevision(@Body body: ChapterTrackingRequest): ApiEmptyResult

		@POST("chapterTopic")
		suspend fun postChapterTopic(@Body body: TopicTracking): ApiResponse2<TopicTracking>

		@GET("subjects/{id}")
		suspend fun fetchSubjects(@Path("id") id: String): ApiListResponse<TrackingItem>

		@GET("chapters/{id}")
		suspend fun fetchChapters(@Path("id") id: String): ApiListResponse<ChapterTracking>

		@GET("chapterTopics/{id}")
		suspend fun fetchChapterTopics(@Path("id") id: String): ApiListResponse<TopicTracking>

		/**
		 * Both ids fill path segments in order; sid "s1" with id "c2" requests "chapter/s1/c2".
		 */
		@GET("chapter/{sid}/{id}")
		suspend fun fetchChapter(@Path("sid") sid: String, @Path("id") id: String): ApiResponse2<ChapterTracking>
	}
}
