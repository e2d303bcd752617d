/*
 * Single-instance function object that maps an Entry to its value.
 */
package com.tellefen.android.theory.ui

import model.Entry

internal object ItemValueSelector : (Entry) -> Any? {

    override fun invoke(it: Entry): Any? = it.value
}
