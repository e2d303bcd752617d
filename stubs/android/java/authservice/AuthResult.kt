// Part of the stand-in for the device's checks (see AuthServiceProvider.kt).
package authservice

/** This installation's id, sent with a new account. */
class AuthResult(val instanceId: String?)
