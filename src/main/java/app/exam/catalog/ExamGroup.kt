/*
 * ExamGroup is the top Gson-mapped record, placed only by country; metaId also accepts the
 * "metadataId" key.
 */
package app.exam.catalog

import com.google.gson.annotations.SerializedName as b_2

data class ExamGroup(
    @b_2(value = "metaId", alternate = ["metadataId"])
    var metaId: String,
    @b_2("key")
    var id: String,
    @b_2("title")
    var title: String,
    @b_2("country")
    var country: String
) {
    @b_2("description")
    var description: String? = null
    @b_2("keyValuePairs")
    var keyValuePairs: Map<String, String>? = null
}
