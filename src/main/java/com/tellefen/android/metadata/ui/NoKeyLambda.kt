/*
 * Maps every argument to null, whatever its type or value, so callers get one constant result.
 */
package com.tellefen.android.metadata.ui

internal object NoKeyLambda : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = null
}
