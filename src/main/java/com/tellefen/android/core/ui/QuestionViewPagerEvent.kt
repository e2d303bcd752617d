/*
 * Carries a pager position as an event holding one integer.
 */
package com.tellefen.android.core.ui

data class QuestionViewPagerEvent(val position: Int)
