package com.tellefen.android.metadata

import app.exam.catalog.Exam
import app.exam.catalog.Subject

/** The exam catalogue as the practice screens read it (EGMetadata). */
object ContentRepository {
    /** The exam [exam] of this country and exam group, or null when the catalogue lacks it. */
    suspend fun findExam(country: String, examGroup: String, exam: String): Exam? =
        EGMetadata.getExams(country, examGroup, "practice").find { it.id == exam }

    /** The subjects under [metaId] (an exam's) for the screen [from]. */
    suspend fun getSubjects(metaId: String, from: String): List<Subject> = EGMetadata.getSubjects(metaId, from)
}
