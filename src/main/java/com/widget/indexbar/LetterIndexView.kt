/*
 * Index bar that draws 27 labels, A to Z and then "#", each in an equal slice of the view's
 * height. A touch maps to a slice; when the slice changes, the overlay shows that letter and the
 * listener is called, and lifting or cancelling hides the overlay.
 */
package com.widget.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * 城市列表右侧的 A–Z 字母索引条：按下/滑动时在浮层显示字母并回调
 */
class LetterIndexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnLetterChangedListener {
        fun onLetterChanged(letter: String)
    }

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
    }
    private var overlay: TextView? = null
    private var listener: OnLetterChangedListener? = null
    /**
     * -1 means no letter is held, so the first touch of a gesture always reports.
     */
    private var current = -1

    fun setOverlay(overlay: TextView) {
        this.overlay = overlay
        // The overlay stays hidden until a touch starts.
        overlay.visibility = GONE
    }

    fun setOnLetterChangedListener(listener: OnLetterChangedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each letter gets height/27; the text is 70% of a cell with its baseline at 80%, so a 540
        // px view gives 20 px cells and 14 px text.
        val cell = height.toFloat() / letters.size
        paint.textSize = cell * 0.7f
        letters.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, cell * (i + 0.8f), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Clamping keeps drags above or below the view on A or "#"; for example, y 270 of 540
        // gives index 13, which is N.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            // Moving within the same slice does not call the listener again.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> if (index != current) {
                current = index
                overlay?.text = letters[index]
                overlay?.visibility = VISIBLE
                listener?.onLetterChanged(letters[index])
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The reset lets the next press report even the same letter.
                current = -1
                overlay?.visibility = GONE
            }
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true
    }
}
