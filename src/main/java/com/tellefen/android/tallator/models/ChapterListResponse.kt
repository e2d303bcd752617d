package com.tellefen.android.tallator.models

import com.google.gson.annotations.SerializedName

/** Answer of POST `tests/personalize/subject/chapters?v=2`: the chapter cards and whether more follow. */
data class ChapterListResponse(
    @SerializedName("chapters") val chapters: List<Chapter>? = null,
    @SerializedName("pageInfo") val pageInfo: PageInfo? = null
) {
    data class PageInfo(
        @SerializedName("hasMore") val hasMore: Boolean = false
    )
}
