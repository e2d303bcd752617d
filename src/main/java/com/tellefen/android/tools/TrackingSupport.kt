package com.tellefen.android.tools

/** The tracker's client, as its screens name it (the stages live in its companion). */
typealias Tracking = TrackingClient
