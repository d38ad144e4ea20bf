/*
 * Shows a static about page. initData applies status-bar padding and dark mode, and sets the title
 * and a version label built as "V" plus AppInfo.getAppVersionName(). initView makes the phbn view
 * close the screen.
 */
package com.melravia.ouwyxass.settings

import android.os.Bundle

import com.app.main.base.BaseActivity2
import com.welmeno.bus.arrival.R
import com.weather.utils.AppInfo
import com.weather.utils.StatusBarHelper

import kotlinx.android.synthetic.main.jobu_khvu_qyugfkr.*

class AboutActivity : BaseActivity2() {

    override fun initView(savedInstanceState: Bundle?) {
        phbn.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        StatusBarHelper.setPaddingSmart(this, hnvtbu)
        StatusBarHelper.darkMode(this)
        vdvecjo_unckeni.text="关于我们"
        hdin_zpvz.text="V"+AppInfo.getAppVersionName()

    }

    override fun setLayoutId(): Int = R.layout.jobu_khvu_qyugfkr

}
