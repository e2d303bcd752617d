package notices

/** What a notice space is asked with. */
class NoticeRequest(
    /** Only notices of this level; null asks for every level. */
    val level: Notice.Level?,
    /** The exam the screen is about; notices aimed at an exam show only for it. */
    val exam: NoticeEntry,
) {
    /** An exam as country, exam group and exam ids; an empty entry names no exam. */
    class NoticeEntry(
        val country: String? = null,
        val examGroup: String? = null,
        val exam: String? = null,
    )
}
