package com.tellefen.android.tools.ui.navigation.tracking

import analytics.AnalyticsProvider
import app.exam.catalog.Chapter
import app.exam.catalog.ChapterGroup
import app.exam.catalog.ChapterTopic
import app.exam.catalog.Exam
import app.exam.catalog.Subject
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.services.app.ManagerViewModel
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.metadata.ContentRepository
import com.tellefen.android.metadata.EGMetadata
import com.tellefen.android.tools.TrackingClient
import preferences.AppPreferences

// The services' members as the tracker's screens call them, pointed at the app's own.

internal fun AppPreferences.getExamKey() = exam()
internal fun AppPreferences.getCountryKey() = country()
internal fun AppPreferences.getLanguageKey() = "en"

/** The chosen exam, or null when the catalogue lacks it. */
internal suspend fun ContentRepository.getExam(examKey: String, countryKey: String, languageKey: String): Exam? =
    findExam(countryKey, AppPreferences.examGroup(), examKey)

/** The exam's subjects listed for the screen [categoryKey] (the tracker's home: "tracking"). */
internal suspend fun ContentRepository.getChapterGroups(examKey: String, countryKey: String, languageKey: String, categoryKey: String): List<Subject> =
    EGMetadata.getSubjects(countryKey, AppPreferences.examGroup(), examKey, categoryKey)

internal val ContentRepository.instance get() = this

/** The chapter groups of subject [subject] (its key) in the chosen exam. */
internal suspend fun ContentRepository.getChapterGroups(subject: String, from: String): List<ChapterGroup> =
    EGMetadata.getChapterGroups(AppPreferences.country(), AppPreferences.examGroup(), AppPreferences.exam(), subject, from)

/** The chapters of one chapter group. */
internal suspend fun ContentRepository.getChapters(country: String, examGroup: String, exam: String, subject: String, chapterGroup: String): List<Chapter> =
    EGMetadata.getChapters(country, examGroup, exam, subject, chapterGroup, "tracking")

/** Chapter [id]'s topics. */
internal suspend fun ContentRepository.getChapterPyq(id: String, from: String): List<ChapterTopic> = EGMetadata.getChapterTopics(id, from)

/** Chapter [id] itself. */
internal suspend fun ContentRepository.getChapterState(id: String): Chapter = EGMetadata.getChapterById(id)

internal val ChapterGroup.key get() = id
internal val Chapter.isOutOfSyllabus get() = outOfSyllabus
internal val ChapterTopic.isOutOfSyllabus get() = outOfSyllabus

internal fun <T> UiState.Factory.error(exception: ServiceException) = error<T>(error = exception)

internal fun ServiceException.setOffline() = markOffline()
internal fun ServiceException.setThrowable(throwable: Throwable) = attachCause(throwable)

/** Outside test mode the add-reminder item needs the exam's `reminders` feature. */
internal fun app.ApiClient.Companion.isTestMode() = false
internal val app.ApiClient.Companion.ErrorReporter get() = app.ApiClient.ErrorLogger
internal fun AnalyticsProvider.getAnalytics() = get()

internal val ManagerViewModel.examFeaturesState get() = examFeatures

internal fun navigation.NavOptionsConfig.applyDefaults(builder: androidx.navigation.NavOptionsBuilder) = configure(builder)

/** A chapter's tracking, or null when the user has none yet. */
internal suspend fun TrackingClient.Companion.getChapter(subjectId: String, id: String) = instance.getChapter(subjectId, id)

/** The tracked topics of chapter [id]. */
internal suspend fun TrackingClient.Companion.getChapterTopics(id: String) = instance.getChapterTopics(id)

/** The tracking API itself, for the posts that the chapter screen makes. */
internal val TrackingClient.Companion.service: TrackingClient.TrackingApi get() = instance.api

/** Sends a chapter's revision count (POST chapter/revision). */
internal suspend fun TrackingClient.TrackingApi.submitChapter(body: model.ChapterTrackingRequest) = postChapterRevision(body)

/** The tracked subjects of the exam [examId]. */
internal suspend fun TrackingClient.getSubjects(examId: String) = getSubjects(id = examId)

/** The sheet's view model, as the topic sheet reads it. */
internal val TrackingChapterFragment.ChapterViewModel.value get() = this
