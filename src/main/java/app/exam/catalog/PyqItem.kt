/*
 * PyqItem is a Gson-filled holder of past-paper statistics for one keyed item, reusing Chapter's
 * stats types. As a plain class it compares by identity.
 */
package app.exam.catalog

import com.google.gson.annotations.SerializedName as b_2

class PyqItem {
    /**
     * Reading a lateinit field before it is set throws; metaId has no "metadataId" alternate here.
     */
    @b_2("metaId")
    lateinit var metaId: String
    @b_2("key")
    lateinit var key: String
    @b_2("title")
    lateinit var title: String
    @b_2("type")
    lateinit var type: String
    @b_2("country")
    var country: String? = null
    @b_2("examGroup")
    var examGroup: String? = null
    @b_2("exam")
    var exam: String? = null
    @b_2("pyq_stats")
    var pyqStats: List<Chapter.PYQYearStats>? = null
    @b_2("pyq")
    var pyq: Chapter.PYQ? = null
}
