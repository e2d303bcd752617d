package com.tellefen.android.design.compose

import androidx.compose.runtime.MutableState
import app.ApiClient
import com.tellefen.android.core.services.app.AppService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import notices.Notice
import notices.NoticeRequest

/**
 * 获取对应考试组的公告，并写入提供的state
 * 失败时记录错误，2秒后重试
 *
 * @param spaceId 考试组ID集合
 * @param level 公告等级
 * @param exam 考试ID入口
 * @param notices 公告统一状态
 * */
suspend fun CoroutineScope.AppSpaceNoticeFetcher(spaceId: Array<out String>, level: Notice.Level?, exam: NoticeRequest.NoticeEntry?, notices: MutableState<List<Notice>>) {
    // Retries until every space succeeds or the scope is cancelled. There is no attempt limit.
    while (isActive) {
        try {
            // Each attempt starts with a fresh list, so partial results from a failed attempt
            // never reach the state.
            val n = ArrayList<Notice>()
            spaceId.forEach {
                // A null exam is sent as an empty entry.
                n += AppService.fetchNotices(it, NoticeRequest(level, exam ?: NoticeRequest.NoticeEntry()))
            }
            // The state is written only after all spaces succeed. An empty spaceId writes an empty
            // list.
            notices.value = n
            break
        } catch (e: Exception) {
            ApiClient.ErrorLogger.log(e)
            delay(2000L)
        }
    }
}
