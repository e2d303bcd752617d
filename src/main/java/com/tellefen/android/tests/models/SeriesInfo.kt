package com.tellefen.android.tests.models

import com.google.gson.annotations.SerializedName

/**
 * A series' state for the user: its name, shown on its tests' buttons, and whether a started
 * session can be resumed.
 */
data class SeriesInfo(
    @SerializedName("name") val name: String = "",
    @SerializedName("isResumable") val isResumable: Boolean = false,
)
