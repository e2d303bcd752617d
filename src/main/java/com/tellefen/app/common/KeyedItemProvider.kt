/*
 * Turns a grid index into an item key by fetching that item and passing both to the shared indexed
 * key function.
 */
package com.tellefen.app.common

import com.tellefen.app.common.IndexedItemKey.Companion.indexedKeyFunction

class KeyedItemProvider(
        private val items: List<Any?>
) : Function1<Any?, Any> {
        private val key = indexedKeyFunction

        override fun invoke(p1: Any?): Any {
            val index = (p1 as Number).toInt()
            return key.invoke(index, items[index])
        }
    }
