package notices

/** A notice that the server shows in a space of the app (e.g. the home page). */
class Notice(
    /** How the notice is shown: its colours follow the level. */
    val level: Level? = null,
    /** The notice as HTML text; links in it can be opened. */
    val text: String = "",
) {
    enum class Level { INFO, WARN, ERROR, SUCCESS }
}
