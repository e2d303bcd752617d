/*
 * Key function that ignores its argument and always returns null.
 */
package com.tellefen.android.subscription.ui.navigation

object NullKeyProvider : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? {
		return null
	}
}
