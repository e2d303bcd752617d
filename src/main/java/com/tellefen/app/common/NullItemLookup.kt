package com.tellefen.app.common

// Grid items have no content type; the item is still read from the list.
class NullItemLookup(
        private val items: List<Any?>
) : Function1<Any?, Any?> {
        override fun invoke(p1: Any?): Any? {
            // Reading the item still throws for an index outside the list.
            items[(p1 as Number).toInt()]
            return null
        }
    }
