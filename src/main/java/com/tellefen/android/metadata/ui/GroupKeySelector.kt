package com.tellefen.android.metadata.ui

import kotlin.jvm.internal.Lambda

object GroupKeySelector : Lambda<Any?>(1), zg.l_2 {
    override fun j0(
        item: Any?,
    ): Any? = "group-${(item as qg.f_2).d()}"
}
