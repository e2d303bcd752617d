package util

/** The coroutine scopes that screens launch their loads in, as the tasks screen names them. */
typealias LifecycleScopes = scopes.LifecycleScopes
