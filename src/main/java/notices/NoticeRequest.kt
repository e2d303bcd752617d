package notices

/** What a notice space is asked with. */
class NoticeRequest
