package com.tellefen.app.common

import features.FeatureCard as HomeItem

// Key of a grid item: its id offset by its position in the list.
class IndexedItemKey : Function2<Any?, Any?, Any> {
            override fun invoke(p1: Any?, p2: Any?): Any {
                return (p2 as HomeItem).title + (p1 as Number).toInt()
            }

            companion object {
                /**
                 * Shared instance used by KeyedItemProvider; the function keeps no state.
                 */
                val indexedKeyFunction = IndexedItemKey()
            }
        }
