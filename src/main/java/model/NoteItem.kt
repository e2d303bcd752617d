package model

/**
 * A node of a chapter's notes tree: a note (with its [id]) or a heading over its [children].
 * [description] names the note a drawer row opens.
 */
data class NoteItem(
    val id: String? = null,
    val title: String = "",
    val description: String? = null,
    val children: List<NoteItem>? = null
) {
    fun id(): String? = id

    fun children(): List<NoteItem>? = children
}
