// Part of the stand-in for the device's reCAPTCHA check (see authservice/AuthServiceProvider.kt).
package tokens

/** The token that a passed check gives, sent with a request for the server to verify. */
class TokenResult(val token: String?)
