/*
 * Exam is a Gson-mapped record naming its country and exam group by string; its nullable body
 * fields stay out of equals and toString.
 */
package app.exam.catalog

import com.google.gson.annotations.SerializedName as b_2

data class Exam(
    @b_2(value = "metaId", alternate = ["metadataId"])
    var metaId: String,
    @b_2("key")
    var id: String,
    @b_2("title")
    var title: String,
    @b_2("country")
    var country: String,
    @b_2("examGroup")
    var examGroup: String
) {
    @b_2("description")
    var description: String? = null
    @b_2("image")
    var image: String? = null
    @b_2("keyValuePairs")
    var keyValuePairs: Map<String, String>? = null
}
