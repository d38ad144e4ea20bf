package com.domain.repository

import com.zalvelia.plsiowux.ApiResult
import com.zalvelia.plsiowux.FeedbackRequest

interface FeedbackRepository {
    suspend fun feedback(bean: FeedbackRequest): ApiResult<String>
}
