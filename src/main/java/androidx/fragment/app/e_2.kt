/*
 * Runnable that passes a.c, b.c, the flag c and lastInViews unchanged to g0_2.a.
 */
package androidx.fragment.app

import collection.ViewCollection

class e_2(
    @JvmField val a: q0_2.b_2,
    @JvmField val b: q0_2.b_2,
    @JvmField val c: Boolean,
    @JvmField val lastInViews: ViewCollection
) : Runnable {

    override fun run() {
        g0_2.a(a.c, b.c, c, lastInViews)
    }
}
