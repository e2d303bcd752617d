package model

/** A note with its text in each language it has, keyed by the language code. */
data class NoteDetail(val id: String = "", val translations: Map<String, Translation> = emptyMap()) {
    /** The note's title and body in one language. */
    data class Translation(val title: String = "", val body: String = "")
}
