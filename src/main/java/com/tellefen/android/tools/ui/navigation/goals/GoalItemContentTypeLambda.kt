/*
 * Turns a list index into the content type of the goal at that position; through
 * NullContentTypeLambda that type is always null.
 */
package com.tellefen.android.tools.ui.navigation.goals

import kotlin.jvm.internal.Lambda
import model.Goal

class GoalItemContentTypeLambda(private val items: List<Goal>) :
    Lambda<Any?>(1), Function1<Int, Any?> {
    private val contentType: (Goal) -> Any? = NullContentTypeLambda

    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
