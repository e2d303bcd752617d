/*
 * A string callback that ignores its argument and does nothing.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

val noOpStringConsumer: (String) -> Unit = {}
