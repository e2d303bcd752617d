package com.tellefen.app.common

class ListItemAccessor<T>(private val items: List<T>) : (Int) -> Any? {
    // Reads the item at the index; the result is always null.
    override fun invoke(index: Int): Any? {
        // An index outside the list throws IndexOutOfBoundsException here.
        items[index]
        return null
    }
}
