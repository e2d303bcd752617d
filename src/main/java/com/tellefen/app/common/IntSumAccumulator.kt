/*
 * A fold step that adds each item's count to a running integer total.
 */
package com.tellefen.app.common

import model.CountedItem

object IntSumAccumulator : Function2<Int, CountedItem, Int> {
    override fun invoke(sum: Int, item: CountedItem): Int = item.count + sum
}
