package com.tellefen.android.metadata.ui

import kotlin.jvm.internal.Lambda

object OurAppUrlSelector : Lambda<Any?>(1), zg.l_2 {
    override fun j0(
        item: Any?,
    ): Any? = (item as OurAppsFragment.App).id
}
