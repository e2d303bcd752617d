package com.tellefen.android.tests.models

import com.google.gson.annotations.SerializedName

/**
 * One section (tab) of a test series, its tests in groups.
 */
data class TestSection(
    @SerializedName("title") val title: String = "",
    @SerializedName("groups") val groups: List<MockTestGroup> = listOf(),
) {
    data class MockTestGroup(
        @SerializedName("title") val title: String = "",
        @SerializedName("tests") val tests: List<TestInfo> = listOf(),
    )
}

typealias MockTestGroup = TestSection.MockTestGroup
