package com.tellefen.android.metadata

import app.exam.catalog.Chapter
import app.exam.catalog.Exam
import app.exam.catalog.Subject
import preferences.AppPreferences

/** The exam catalogue as the practice and theory screens read it, through [EGMetadata]. */
object ContentRepository {
    /** The exam [exam] of this country and exam group, or null when the catalogue lacks it. */
    suspend fun findExam(country: String, examGroup: String, exam: String): Exam? =
        EGMetadata.getExams(country, examGroup, "practice").find { it.id == exam }

    /** The subjects under [metaId] (an exam's) for the screen [from]. */
    suspend fun getSubjects(metaId: String, from: String): List<Subject> = EGMetadata.getSubjects(metaId, from)

    suspend fun fetchSubjects(): List<Subject> =
        EGMetadata.getSubjects(AppPreferences.country(), AppPreferences.examGroup(), AppPreferences.exam(), "notes")

    /** A subject's chapters, in the chapter group [chapterGroupsType] names (blank: all); [type] names the asking screen. */
    suspend fun fetchChapters(chapterGroupsType: String, classNumber: String, batch: String, subject: String, type: String): List<Chapter> =
        EGMetadata.getChapters(AppPreferences.country(), AppPreferences.examGroup(), AppPreferences.exam(), subject, chapterGroupsType, type)
}
