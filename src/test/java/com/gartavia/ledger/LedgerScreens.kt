package com.gartavia.ledger

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welmeno.bus.arrival.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate

/** Drives the ledger screens the way a user does, for the tests. */
object LedgerScreens {

    /**
     * Read once when the object loads, so every date a test builds and checks comes from the same
     * day.
     */
    val today: LocalDate = LocalDate.now()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The ledger tab as Home shows it: MonthBillFragment added into an activity. */
    fun openLedgerTab(): Pair<AppCompatActivity, MonthBillFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MonthBillFragment()
        // commitNow makes the fragment's view exist before it returns. idle then runs the work the
        // fragment posted.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return host to fragment
    }

    /** Starts the screen the activity asked for (startActivityForResult), as Android would. */
    inline fun <reified T : Activity> startedFrom(parent: Activity): Pair<T, Intent> {
        // Takes the next start-for-result recorded on the parent. If the parent started nothing,
        // this fails here.
        val started = shadowOf(parent).nextStartedActivityForResult
        // Fails if the parent started a different activity from the one the test expects.
        check(started.intent.component?.className == T::class.java.name) { "started ${started.intent}" }
        // Built with the same intent, so its extras reach the child.
        val child = Robolectric.buildActivity(T::class.java, started.intent).setup().get()
        idle()
        return child to started.intent
    }

    /** Hands the finished child's result back to the parent that started it. */
    fun returnResult(child: Activity, parent: Activity, started: Intent) {
        // The child must have finished. Android delivers no result from a screen that is still
        // open.
        check(child.isFinishing)
        // The intent that started the child goes back with the result, so the parent's request
        // matches it.
        shadowOf(parent).receiveResult(started, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
    }

    /** Picks the given wheel values in the open date picker and confirms. */
    fun pickInOpenPicker(vararg values: Int) {
        // The picker must be the most recently shown dialog.
        val root = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView
        val wheels = views<NumberPicker>(root)
        // Wheels and values must match in number: three for a date (year, month, day), two for a
        // month.
        check(wheels.size == values.size) { "${wheels.size} wheels" }
        // Wheels are taken in view-tree order and paired with the values in the order given.
        wheels.zip(values.toList()).forEach { (wheel, value) -> wheel.value = value }
        // Exactly one view may read "确定", or single throws.
        views<TextView>(root).single { it.text == "确定" }.performClick()
        idle()
    }

    /**
     * One click per character. Any character not listed presses the done/equals key, not only '='.
     */
    fun type(activity: Activity, keys: String) = keys.forEach { key ->
        val id = when (key) {
            '0' -> R.id.hsml_hmfp; '1' -> R.id.naung; '2' -> R.id.bcly; '3' -> R.id.gvotxuc_ezuuhl
            '4' -> R.id.bvim; '5' -> R.id.psmtjq; '6' -> R.id.ooszpcu_uynzjd; '7' -> R.id.lysi
            '8' -> R.id.xawjy; '9' -> R.id.ufrvo; '.' -> R.id.kvfolz_ixhw; '+' -> R.id.ehik_lwvbyhx
            '-' -> R.id.whabiv; '<' -> R.id.rpouuy; else -> R.id.rnfxx_jtjx // '=' the done/equals key
        }
        activity.findViewById<View>(id).performClick()
    }

    /** Records one bill through the add screen: category RadioButton, keypad amount, date, remark. */
    fun addBill(date: LocalDate, category: Int, amount: String, remark: String = "", income: Boolean = false) {
        val entry = Robolectric.buildActivity(BillEntryActivity::class.java,
            Intent(Intent.ACTION_MAIN).setClassName("com.welmeno.bus.arrival", BillEntryActivity::class.java.name))
            .setup().get()
        if (income) entry.findViewById<View>(R.id.kano_hepig).performClick()
        entry.findViewById<View>(category).performClick()
        type(entry, amount)
        entry.findViewById<TextView>(R.id.jddjy).text = remark
        entry.findViewById<View>(R.id.oryz_valz).performClick()
        // Lets the date picker dialog show before pickInOpenPicker looks for it.
        idle()
        pickInOpenPicker(date.year, date.monthValue, date.dayOfMonth)
        type(entry, "=")
        idle()
        // If the screen is still open after done, the bill was refused.
        check(entry.isFinishing) { "bill not saved" }
    }

    /** What the month list shows: "date weekday 收入：x 支出：y" headers and "category remark amount" rows. */
    fun rows(fragment: MonthBillFragment): List<String> = rowViews(fragment).map { row ->
        val ids = if (row.findViewById<View>(R.id.jokm) != null) listOf(R.id.jokm, R.id.hstt, R.id.lahyt_yccpzq, R.id.qfhpoeo)
        else listOf(R.id.homq, R.id.kvhpd, R.id.htegk)
        // Hidden fields are left out, so a bill with no remark reads "交通 -4" with no gap.
        ids.map { row.findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }.joinToString(" ") { it.text }
    }

    fun rowViews(fragment: MonthBillFragment): List<View> {
        idle()
        val list = fragment.requireView().findViewById<ViewGroup>(R.id.dcruqph_zjbv)
        // A hidden list stands for an empty month and yields no rows.
        if (list.visibility != View.VISIBLE) return emptyList()
        // Measured and laid out so the list has child views to read. 4000 px tall fits every row a
        // test month has.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The shown row whose text starts with the given text. */
    fun row(fragment: MonthBillFragment, text: String): View = rowViews(fragment)[rows(fragment).indexOfFirst { it.startsWith(text) }]

    fun totals(fragment: MonthBillFragment): Pair<String, String> = fragment.requireView().let {
        // Returned as (income, expense).
        it.findViewById<TextView>(R.id.gtvprzv_hsnad).text.toString() to it.findViewById<TextView>(R.id.pbrgw).text.toString()
    }

    fun shownMonth(fragment: MonthBillFragment): String = fragment.requireView().let {
        it.findViewById<TextView>(R.id.oihz).text.toString() + "-" + it.findViewById<TextView>(R.id.bwtp).text
    }

    /** A finger drag on the view by (dx, dy) pixels, from its middle or the given height. */
    fun drag(view: View, dy: Float, dx: Float = 0f, y: Float = view.height / 2f) {
        // One time base for the whole gesture. Events are 16 ms apart, about one 60 Hz frame each.
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        fun send(action: Int, step: Int) = view.dispatchTouchEvent(
            MotionEvent.obtain(t, t + step * 16L, action, x + dx * step / 10, y + dy * step / 10, 0))
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 10)
        settle(view)
    }

    /** Lets animations and scrolls run out, as the frames a device draws in half a second would. */
    fun settle(view: View) {
        // Advances the main looper by 500 ms of clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        all(view.rootView).forEach {
            // Nothing is drawn here, so each view's animation and scroll are stepped by hand to
            // the current time.
            it.animation?.getTransformation(AnimationUtils.currentAnimationTimeMillis(), Transformation())
            it.computeScroll()
        }
        idle()
    }

    inline fun <reified T : View> views(root: View): List<T> = all(root).filterIsInstance<T>()

    /**
     * Depth-first, each parent before its children.
     */
    fun all(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else emptyList()

    /**
     * For example, 2023-05-20 gives "05月20日".
     */
    fun day(d: LocalDate) = "%02d月%02d日".format(d.monthValue, d.dayOfMonth)

    /**
     * DayOfWeek value 1 is Monday, so Monday maps to the first character.
     */
    fun week(d: LocalDate) = "星期" + "一二三四五六日"[d.dayOfWeek.value - 1]
}
