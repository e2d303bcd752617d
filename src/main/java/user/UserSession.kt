package user

/**
 * The signed-in user held in memory; null until read from the "user.data" JSON in the "core.auth"
 * preferences (or fetched), and again after sign-out. `currentUser` and `profile` are the same
 * value under the names other callers use.
 */
object UserSession {
    @Volatile
    var user: UserProfile? = null

    var currentUser: UserProfile?
        get() = user
        set(value) { user = value }

    var profile: UserProfile?
        get() = user
        set(value) { user = value }
}
