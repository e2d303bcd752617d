/*
 * Carries remaining test time in milliseconds, or null when none is given.
 */
package com.tellefen.android.core.ui

data class TestTimeUpdateEvent(val millisUntilFinished: Long? = null)
