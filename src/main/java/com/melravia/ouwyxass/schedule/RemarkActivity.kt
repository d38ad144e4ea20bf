/*
 * Edits a remark text and hands it back to the calling activity. A caller uses actionStart, which
 * stores the text in a shared companion field before starting this screen for a result. initView
 * then copies that field into the input and a length counter. Confirming goes through loadFull,
 * and only after that sets RESULT_OK with the edited text under the extra "remarkString" and
 * finishes. A Timer is created on each resume and cancelled on pause.
 */
package com.melravia.ouwyxass.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.app.main.base.BaseActivity2
import com.welmeno.bus.arrival.R
import com.weather.utils.ClickUtils
import com.weather.utils.StatusBarHelper
import com.app.ext.loadFull
import com.app.ext.loadNative
import java.util.Timer

class RemarkActivity : BaseActivity2() {

    private var timer: Timer? = null
    companion object {
        /**
         * Shared by all instances, so whatever text the latest actionStart call stored is what the
         * next screen shows.
         */
        private var remarkString = ""
        /**
         * The caller gets the result in onActivityResult under this request code.
         */
        fun actionStart(activity: Activity, code: Int, remarks: String) {
            remarkString = remarks
            activity.startActivityForResult(
                Intent(activity, RemarkActivity::class.java),
                code
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadNative(this@RemarkActivity, findViewById(R.id.unyaigh))
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.mtesq))
        StatusBarHelper.darkMode(this, true)
        findViewById<EditText>(R.id.dprklxv_explvjk).setText(remarkString)
        // Shows the current length against 30, so a prefilled "hello" shows 5/30.
        findViewById<TextView>(R.id.fsuykr_rmgi).text = "${remarkString.length}/30"
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        findViewById<TextView>(R.id.kloayve).setOnClickListener { finish() }
        ClickUtils.doubleClick(findViewById(R.id.iupzzgn), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The result is set only inside this callback, once loadFull invokes it.
                loadFull(this@RemarkActivity) {
                    // 通过Intent将数据返回给调用方
                    val intent = Intent().apply {
                        putExtra("remarkString", findViewById<EditText>(R.id.dprklxv_explvjk).text.toString()) // 在这里设置要返回的数据
                    }
                    // 设置返回结果
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
        findViewById<EditText>(R.id.dprklxv_explvjk).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.fsuykr_rmgi).text = "${s?.length}/30"
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    override fun setLayoutId(): Int {
        return R.layout.fzwcp_ghao_yjqgcks
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        loadRenderNative()
    }

    private fun loadRenderNative() {
        // 创建一个Timer
        if(timer==null){
            timer = Timer()
        }
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        // A cancelled Timer cannot schedule tasks again, so clearing it lets the next onResume
        // create a fresh one.
        timer = null
    }


}
