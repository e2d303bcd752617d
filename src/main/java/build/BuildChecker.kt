package build

import app.ApiClient

/** What kind of build this is: a debuggable build is a debug build, any other a release. */
object BuildChecker {
    fun isDebugBuild(): Boolean = ApiClient.isDebug

    fun isRelease(): Boolean = !isDebugBuild()
}
