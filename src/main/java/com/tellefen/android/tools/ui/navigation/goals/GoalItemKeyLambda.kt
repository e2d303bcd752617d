/*
 * Uses each goal's id as its item key, so keys follow the goal's identity.
 */
package com.tellefen.android.tools.ui.navigation.goals

import kotlin.jvm.internal.Lambda
import model.Goal

object GoalItemKeyLambda : Lambda<Any>(1), Function1<Goal, Any> {
    override fun invoke(it: Goal): Any = it.id
}
