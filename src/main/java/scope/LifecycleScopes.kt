package scope

/** The coroutine scopes that the tracker's loads run in. */
typealias LifecycleScopes = scopes.LifecycleScopes
