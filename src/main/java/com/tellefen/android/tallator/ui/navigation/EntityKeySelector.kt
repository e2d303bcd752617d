/*
 * Shared stateless function, reached through INSTANCE, that maps a BookmarkGroup to its id. A null
 * argument or one of any other type fails the cast and throws.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.tallator.database.entity.BookmarkGroup
import kotlin.jvm.internal.Lambda

class EntityKeySelector(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val it = o as BookmarkGroup
        return it.id
    }

    companion object {
        @JvmField
        val INSTANCE = EntityKeySelector(1)
    }
}
