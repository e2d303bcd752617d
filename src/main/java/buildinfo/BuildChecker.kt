package buildinfo

/** Whether this is a debug build, as the tracking client asks it. */
typealias BuildChecker = util.BuildChecker
