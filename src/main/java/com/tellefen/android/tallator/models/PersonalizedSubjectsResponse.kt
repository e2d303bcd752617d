package com.tellefen.android.tallator.models

import com.google.gson.annotations.SerializedName

/** Answer of POST `tests/personalize/subjects`: the options the subjects can be tested with. */
data class PersonalizedSubjectsResponse(
    @SerializedName("options") val options: Options? = null
) {
    data class Options(
        @SerializedName("outOfSyllabus") val outOfSyllabus: Boolean = false
    )
}
