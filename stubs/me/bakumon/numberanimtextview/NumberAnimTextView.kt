// Stands in for the NumberAnimTextView library (me.bakumon.numberanimtextview, not on Maven Central):
// a TextView that counts from one whole number to another over a duration, with a postfix.
package me.bakumon.numberanimtextview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class NumberAnimTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var duration = 2000L
    private var postfix = ""
    private var animator: ValueAnimator? = null

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setPostfixString(postfix: String) {
        this.postfix = postfix
    }

    /** counts from [start] to [end] (whole numbers) and leaves [end] shown */
    fun setNumberString(start: String, end: String) {
        animator?.cancel()
        // A decimal string throws here; the library animates decimals too.
        animator = ValueAnimator.ofInt(start.toInt(), end.toInt()).apply {
            duration = this@NumberAnimTextView.duration
            addUpdateListener { text = "${it.animatedValue}$postfix" }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
