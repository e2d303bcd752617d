/*
 * Lazy grid key lambda that builds each key from the position and its item through IndexedItemKey.
 */
package com.tellefen.app.common

import features.FeatureCard as HomeItem

class LazyGridKeyLambda(private val items: List<HomeItem>) : Function1<Int, Any> {
    private val key = IndexedItemKey.indexedKeyFunction

    public override fun invoke(position: Int): Any = key(position, items[position])
}
