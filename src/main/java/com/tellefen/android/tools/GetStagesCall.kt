package com.tellefen.android.tools

// Lấy danh sách stage
suspend fun getStagesCall() = Tracking.instance.api.fetchStages()
