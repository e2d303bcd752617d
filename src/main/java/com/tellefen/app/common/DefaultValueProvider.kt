/*
 * Returns AppPreferences.preferences() typed as Any, so callers must cast it.
 */
package com.tellefen.app.common

import preferences.AppPreferences

object DefaultValueProvider : () -> Any {
    override fun invoke(): Any {
        return AppPreferences.preferences()
    }
}
