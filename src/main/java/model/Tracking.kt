package model

import com.google.gson.annotations.SerializedName

/**
 * A stage of preparation that the tracker follows (e.g. studied, practised): [colorCode] is its
 * colour as `#RRGGBB`; [color] is set from it once the stages are loaded.
 */
class Stage(
    val id: String = "",
    val title: String = "",
    @SerializedName("colorCode") private val code: String = "#9E9E9E",
    val isTrackable: Boolean = true,
    val note: String? = null,
    val description: String? = null,
) {
    @Transient
    var color: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Gray

    fun colorCode(): String = code
}

/** Progress per stage id, 0..100. */
open class TrackingModel {
    var progress: MutableMap<String, Double> = mutableMapOf()
}

/** A tracked subject: its key ([code]) and the average progress of its chapters. */
class TrackingItem(val code: String = "") : TrackingModel()

/**
 * A chapter's tracking: [status] is its revision count, [exam] the subject it is tracked under and
 * [subject] the chapter's key (the order the app builds it in: `(0, subjectId, chapterId)`).
 */
class ChapterTracking(val status: Int = 0, val exam: String = "", val subject: String = "") : TrackingModel() {
    var id: String? = null
    val extras: MutableMap<String, Any> = mutableMapOf()

    val revisionCount: Int get() = status
    val chapterId: String get() = subject
}

/** The revision count sent for a chapter: the same three fields as [ChapterTracking]. */
class ChapterTrackingRequest(val status: Int, val exam: String, val subject: String) {
    var progress: Map<String, Double>? = null
}

/** A topic's tracking inside chapter [cid]: [id] is the topic's metaId. */
class TopicTracking(val cid: String = "", val id: String = "") : TrackingModel() {
    val chapterId: String get() = id
}
