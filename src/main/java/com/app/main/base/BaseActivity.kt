/*
 * Adds a view model to BaseActivity2. initVM and startObserve run before super.onCreate, so
 * mViewModel is set and observers are attached before the layout, initView and initData.
 */
package com.app.main.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

abstract class BaseActivity<VM : ViewModel> : BaseActivity2() {

    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = initVM()
        startObserve()
        super.onCreate(savedInstanceState)
    }
}
