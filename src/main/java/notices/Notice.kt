package notices

/** A notice that the server shows in a space of the app (e.g. the home page). */
class Notice
