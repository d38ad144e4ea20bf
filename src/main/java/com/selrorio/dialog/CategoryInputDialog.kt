/*
 * Shows a centered, non-cancelable dialog that asks for a category name and hands the trimmed text
 * to an OnSelectButtonListener. onCreate sets the layout, wires the views in initView, then calls
 * loadNative into a FrameLayout inside the dialog. While the user types, a text watcher removes
 * spaces and updates a length counter. One button only closes the dialog; the other closes it only
 * when the field holds non-blank text, after passing that text to the listener.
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
import com.welmeno.bus.arrival.R
import com.weather.utils.ToastUtils
import com.app.ext.loadNative
import java.util.Timer

class CategoryInputDialog(private val context: Activity) :
    Dialog(context, R.style.shzalup_cpdipep) {

    private var categoryName: EditText? = null
    private var categoryNameCount: TextView? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wxwvssy_qulh_mfkuoq)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.attributes.gravity = Gravity.CENTER
        initView()

        loadATNative()
    }

    /**
     * Being non-null marks that loadNative has already run, and both button paths set it back to
     * null when the dialog closes.
     */
    private var timer1: Timer? = null
    /**
     * The null check stops a second onCreate on the same dialog from loading into the container
     * again.
     */
    private fun loadATNative() {
        if (timer1 == null) {
            timer1 = Timer()
            loadNative(context, findViewById<View>(R.id.tjxhx_phkogpg) as FrameLayout)
        }
    }


    private fun initView() {
        categoryName = findViewById<EditText>(R.id.xqoe)
        categoryNameCount = findViewById(R.id.cthnmg_xkjrzb)
        findViewById<View>(R.id.wnhbygi_ocgps).setOnClickListener(mClickListener())
        findViewById<View>(R.id.ytyuoz_ziajzq).setOnClickListener(mClickListener())

        if (categoryName != null) {
            categoryName!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // When the text holds a space, it is split on spaces and the parts are joined with
                // nothing between them. For example, "ab c" becomes "abc". The cursor is then put
                // back at start, the index where the change began.
                override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
                    if (input.toString().contains(" ")) { // 包含空格
                        val str: List<String>? = if (input != null) {
                            input.toString().split(" ")
                        } else {
                            null
                        }

                        val stringBuffer = StringBuffer()
                        for (i in str!!.indices) {
                            stringBuffer.append(str[i])
                        }
                        // setText runs this watcher again. The new text has no spaces, so that
                        // second pass changes nothing and the loop ends.
                        categoryName?.setText(stringBuffer.toString())
                        categoryName?.setSelection(start)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Shows the current length against a fixed 10, for example "4/10".
                    categoryNameCount?.setText(s.toString().length.toString() + "/" + 10)
                }
            })
        }
    }

    var listener: OnSelectButtonListener? = null

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    private inner class mClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.wnhbygi_ocgps -> {
                    timer1?.cancel()
                    timer1 = null
                    dismiss()
                }
                R.id.ytyuoz_ziajzq -> {
                    // The input is trimmed first, so text made only of spaces counts as empty. The
                    // listener is called only when the result is non-empty.
                    val category: String = findViewById<EditText>(R.id.xqoe).getText().toString().trim()
                    if (!TextUtils.isEmpty(category)) {
                        if (listener != null) listener!!.sure(category)
                        timer1?.cancel()
                        timer1 = null
                        dismiss()
                    } else {
                        ToastUtils.showShort("请输入类别")
                    }
                }
            }
        }
    }

    /**
     * sure receives the trimmed, non-empty category text just before the dialog closes.
     */
    interface OnSelectButtonListener {
        fun sure(category: String)
    }
}
