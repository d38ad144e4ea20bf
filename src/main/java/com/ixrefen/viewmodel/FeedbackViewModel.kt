/*
 * Sends a feedback request to the repository inside a coroutine started by launchUI, running the
 * call on the IO dispatcher. Only a successful result reaches observers of the feedback field.
 */
package com.ixrefen.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalvelia.plsiowux.ApiResult
import com.zalvelia.plsiowux.FeedbackRequest
import com.domain.repository.FeedbackRepository
import com.ixrefen.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackViewModel(private val feedbackRepository: FeedbackRepository) : BaseViewModel(){

    val feedback = MutableLiveData<String>()

    fun getFeedback(bean: FeedbackRequest) = launchUI {
        val result = withContext(Dispatchers.IO) {
            feedbackRepository.feedback(bean)
        }
        // Error results are dropped, so the feedback field keeps its previous value.
        if (result is ApiResult.Success) {
                feedback.value = result.data
        }
    }


}
