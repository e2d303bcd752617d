/*
 * Turns a list index into the key of the goal at that position, which GoalItemKeyLambda takes to
 * be the goal's id.
 */
package com.tellefen.android.tools.ui.navigation.goals

import kotlin.jvm.internal.Lambda
import model.Goal

class GoalItemKeyIndexLambda(private val items: List<Goal>) :
    Lambda<Any>(1), Function1<Int, Any> {
    private val key: (Goal) -> Any = GoalItemKeyLambda

    override fun invoke(index: Int): Any =
        key(items[index])
}
