package com.ixrefen.viewmodel.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /** 在主线程协程里执行，页面销毁时随 ViewModel 取消 */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }
}
