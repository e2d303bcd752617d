/*
 * Supplies the hours 0 through 23 as a new list on each call.
 */
package com.tellefen.android.tools.ui.navigation.reminder

val HoursInDayProvider: () -> List<Int> = { (0..23).toList() }
