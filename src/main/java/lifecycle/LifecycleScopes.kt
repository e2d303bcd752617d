/*
 * Makes scopes.LifecycleScopes reachable under the name lifecycle.LifecycleScopes.
 */
package lifecycle

typealias LifecycleScopes = scopes.LifecycleScopes
