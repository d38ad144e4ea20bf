/*
 * Shows a non-cancelable dialog for naming a custom category, prefilled from the given
 * SelectableItem's data. initView wires the two buttons and a text watcher that strips spaces and
 * updates a length counter. loadATNative then requests a native view into a frame once, with
 * timer1 marking that the request was made. On confirm, a non-blank trimmed name is written back
 * into the same item and handed to the listener. Both buttons cancel and clear timer1 before
 * dismissing.
 */
package com.selrorio.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.renrino.app.schedule.model.SelectableItem
import com.welmeno.bus.arrival.R
import com.weather.utils.ToastUtils
import com.app.ext.loadNative
import java.util.Timer

/**
 * 新建/编辑自定义类别
 */
class CategoryEditDialog(
    private val context: Activity?,
    private val categorySettingBean: SelectableItem
) :
    Dialog(context!!, R.style.shzalup_cpdipep) {
    /**
     * Set directly or through setOnSelectButtonListener; when null, confirming still dismisses but
     * leaves the item unchanged.
     */
    var listener: OnSelectButtonListener? = null
    private var categoryName: EditText? = null
    private var categoryNameCount: TextView? = null
    private var timer1: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wxwvssy_qulh_mfkuoq)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        initView()
        loadATNative()
    }

    // torn down with its screen: the timer goes too
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer1?.cancel()
        timer1 = null
    }

    private fun loadATNative() {
        // A non-null timer1 marks that the native view was already requested, so repeat calls skip
        // the load.
        if (timer1 == null) {
            timer1 = Timer()
            val nativeView = findViewById<FrameLayout>(R.id.tjxhx_phkogpg)
            context!!.loadNative(nativeView)
        }
    }

    private fun initView() {
        categoryName = findViewById(R.id.xqoe)
        categoryNameCount = findViewById(R.id.cthnmg_xkjrzb)
        findViewById<View>(R.id.wnhbygi_ocgps).setOnClickListener(mClickListener())
        findViewById<View>(R.id.ytyuoz_ziajzq).setOnClickListener(mClickListener())
        if (categoryName != null) {
            categoryName!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // 去掉输入中的空格
                    val editable = s.toString()
                    // setText below re-enters this watcher, but the new text has no spaces, so the
                    // nested call stops here. Example: typing a space after "ab" (start 2) splits
                    // to ["ab"], sets "ab" and puts the cursor back at 2.
                    if (editable.contains(" ")) {
                        val strArr = editable.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        val sb = StringBuffer()
                        for (aStrArr in strArr) {
                            sb.append(aStrArr)
                        }
                        categoryName?.setText(sb.toString())
                        categoryName?.setSelection(start)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Shows the character count over 10, so "abc" gives "3/10"; nothing in this
                    // watcher stops input past 10.
                    categoryNameCount?.text = "${s.toString().length}/10"
                }
            })
        }
        // Runs after the watcher is attached, so the prefilled name is also stripped of spaces and
        // counted.
        categoryName?.setText(categorySettingBean.data)
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    private inner class mClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val vId = v.id
            if (vId == R.id.wnhbygi_ocgps) {
                timer1?.cancel()
                timer1 = null
                dismiss()
            } else if (vId == R.id.ytyuoz_ziajzq) {
                val editName = findViewById<EditText>(R.id.xqoe)
                // Spaces are already removed by the watcher; trim drops other surrounding
                // whitespace, and an empty result keeps the dialog open with a toast.
                val name = editName.text.toString().trim()
                if (!TextUtils.isEmpty(name)) {
                    if (listener != null) {
                        // The caller's item is changed in place before sure receives it, and only
                        // when a listener is set.
                        categorySettingBean.data = name
                        listener!!.sure(categorySettingBean)
                    }
                    timer1?.cancel()
                    timer1 = null
                    dismiss()
                } else {
                    ToastUtils.showShort("请输入类别")
                }
            }
        }
    }

    interface OnSelectButtonListener {
        fun sure(category: SelectableItem)
    }
}
