/*
 * Builds styled text by chaining calls. append records where the newest segment starts, each style
 * call covers from there to the current end, and create puts the result on the TextView.
 */
package com.weather.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * 分段设置样式的文字，样式作用于最后一次 append 的内容
 */
class SpanTextBuilder private constructor(private val textView: TextView) {

    private val builder = SpannableStringBuilder()
    /**
     * Start of the last appended segment; for example, after appending "ab" and then "cd" it is 2,
     * so a style covers only "cd".
     */
    private var start = 0

    fun append(text: CharSequence): SpanTextBuilder {
        start = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(color: Int): SpanTextBuilder {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this span.
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setClickSpan(span: ClickableSpan): SpanTextBuilder {
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun create(): SpannableStringBuilder {
        textView.text = builder
        return builder
    }

    companion object {
        fun with(textView: TextView) = SpanTextBuilder(textView)
    }
}
