package app.exam.catalog

import com.google.gson.annotations.SerializedName as b_2

data class Subject(
    @b_2(value = "metaId", alternate = ["metadataId"])
    var metaId: String,
    @b_2("key")
    var id: String,
    @b_2("title")
    var title: String,
    @b_2("country")
    var country: String,
    @b_2("examGroup")
    var examGroup: String,
    @b_2("exam")
    var exam: String
) {
    @b_2("description")
    var description: String? = null
    @b_2("image")
    var image: String? = null
    @b_2("keyValuePairs")
    var keyValuePairs: Map<String, String>? = null

    /** The subject's title, as the practice screens name it. */
    val name: String get() = title

    /** The subject's key-value pairs (e.g. practice_description). */
    val metadata: Map<String, String>? get() = keyValuePairs
}

