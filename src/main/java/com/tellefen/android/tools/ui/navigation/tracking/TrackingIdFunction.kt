/*
 * Selector that returns a Subject's trackingId as Any?.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import app.exam.catalog.Subject

object TrackingIdFunction : (Subject) -> Any? {
    override fun invoke(p1: Subject): Any? = p1.trackingId
}
