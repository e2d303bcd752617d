package com.tellefen.android.tallator.models

import app.exam.catalog.Subject
import com.google.gson.annotations.SerializedName

/** Answer of POST `tests/personalize/subjects`: the options the subjects can be tested with. */
data class PersonalizedSubjectsResponse(
    /** The exam's subjects a test can be made of. */
    @SerializedName("subjects") val subjects: List<Subject> = emptyList(),
    @SerializedName("options") val options: Options? = null
) {
    data class Options(
        @SerializedName("outOfSyllabus") val outOfSyllabus: Boolean = false
    )
}
