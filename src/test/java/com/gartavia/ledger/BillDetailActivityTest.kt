/*
 * Robolectric tests for the bill detail screen, all driven through LedgerScreens. Bills are
 * recorded with addBill, the ledger tab is opened, and a row is clicked to start the detail
 * screen. startedFrom builds each child screen from the intent its parent asked for. returnResult
 * then delivers the child's result back, and the month list and totals are read again. The tests
 * cover editing, deleting behind the confirm dialog, swipe deletion of a day or a bill, moving a
 * bill to another month, and deleting a bill added after an earlier delete.
 */
package com.gartavia.ledger

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gartavia.ledger.LedgerScreens.addBill
import com.gartavia.ledger.LedgerScreens.day
import com.gartavia.ledger.LedgerScreens.drag
import com.gartavia.ledger.LedgerScreens.idle
import com.gartavia.ledger.LedgerScreens.openLedgerTab
import com.gartavia.ledger.LedgerScreens.pickInOpenPicker
import com.gartavia.ledger.LedgerScreens.returnResult
import com.gartavia.ledger.LedgerScreens.row
import com.gartavia.ledger.LedgerScreens.rows
import com.gartavia.ledger.LedgerScreens.settle
import com.gartavia.ledger.LedgerScreens.startedFrom
import com.gartavia.ledger.LedgerScreens.today
import com.gartavia.ledger.LedgerScreens.totals
import com.gartavia.ledger.LedgerScreens.type
import com.gartavia.ledger.LedgerScreens.views
import com.gartavia.ledger.LedgerScreens.week
import com.core.network.runUntil
import com.welmeno.bus.arrival.R
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BillDetailActivityTest {

    /**
     * Days 1 and 2 of the current month, so these bills fall in the month the ledger tab opens on.
     */
    private val first = today.withDayOfMonth(1)
    private val second = today.withDayOfMonth(2)

    @Test
    fun detailThenEditUpdatesTheListAndTotals() {
        addBill(first, R.id.ykadmkp_owrvu, "12.5", "午饭")
        addBill(first, R.id.jtpno, "4")
        val (host, ledger) = openLedgerTab()
        row(ledger, "餐饮").findViewById<View>(R.id.pzapgda).performClick()
        val (detail, toDetail) = startedFrom<BillDetailActivity>(host)
        // shown() lists type, category, amount, date and remark, in that order.
        assertEquals(listOf("支出", "餐饮", "12.5", first.toString(), "午饭"), shown(detail))
        val icon = detail.findViewById<ImageView>(R.id.eciq_evpzsdc)
        runUntil(5_000) { icon.drawable != null } // Glide decodes the category's icon off the main thread
        // runUntil gives up silently after 5 s, so this assertion is what fails if the icon never
        // loads.
        assertNotNull(icon.drawable)

        detail.findViewById<View>(R.id.xuvj_vqlft).performClick()
        val (edit, toEdit) = startedFrom<BillEntryActivity>(detail)
        assertEquals(View.GONE, edit.findViewById<View>(R.id.kano_hepig).visibility) // type stays
        type(edit, "30") // the first key replaces the old amount
        edit.findViewById<TextView>(R.id.jddjy).text = "晚饭"
        type(edit, "=")
        // returnResult checks that the edit screen is finishing, so a save that failed stops here.
        returnResult(edit, detail, toEdit)
        assertEquals(listOf("支出", "餐饮", "30", first.toString(), "晚饭"), shown(detail))

        detail.findViewById<View>(R.id.phbn).performClick()
        returnResult(detail, host, toDetail)
        // The day header sums 30 + 4 = 34.0. It shows only 支出 because that day has no income.
        assertEquals(listOf("${day(first)} ${week(first)} 支出：34.0", "餐饮 晚饭 -30", "交通 -4"), rows(ledger))
        // totals is the pair (income, expense): no income and 34.0 spent this month.
        assertEquals("0" to "34.0", totals(ledger))
    }

    @Test
    fun deleteFromTheDetailScreenBehindTheConfirmDialog() {
        addBill(first, R.id.ykadmkp_owrvu, "12.5")
        addBill(first, R.id.fmcinry_mygxar, "100", income = true)
        val (host, ledger) = openLedgerTab()
        row(ledger, "工资").findViewById<View>(R.id.pzapgda).performClick()
        val (detail, toDetail) = startedFrom<BillDetailActivity>(host)

        detail.findViewById<View>(R.id.hlytf_fwpr).performClick()
        confirmDialogButton("取消").performClick()
        // Cancelling leaves the detail screen open and the bill in place.
        assertEquals(false, detail.isFinishing)
        // 501 ms of real time, not looper time, pass between the two clicks on the delete button.
        detail.findViewById<View>(R.id.hlytf_fwpr).let { Thread.sleep(501); it.performClick() }
        confirmDialogButton("删除").performClick()
        // The toast is read only after the queued main-thread work has run.
        idle()
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())

        returnResult(detail, host, toDetail)
        // Deleting the 100 income leaves only the 12.5 expense, so 收入 drops from the header.
        assertEquals(listOf("${day(first)} ${week(first)} 支出：12.5", "餐饮 -12.5"), rows(ledger))
        assertEquals("0" to "12.5", totals(ledger))
    }

    @Test
    fun swipingADayDeletesTheDayAndSwipingARowDeletesTheBill() {
        addBill(first, R.id.ykadmkp_owrvu, "12.5")
        addBill(first, R.id.fmcinry_mygxar, "100", income = true)
        addBill(second, R.id.jtpno, "4")
        val (_, ledger) = openLedgerTab()
        // Swiping the header of the second day removes the header and its 交通 -4 row together. Day
        // one is left with 100 income and 12.5 spent.
        swipeAndDelete(ledger, day(second))
        assertEquals(listOf("${day(first)} ${week(first)} 收入：100 支出：12.5", "餐饮 -12.5", "工资 100"), rows(ledger))
        assertEquals("100" to "12.5", totals(ledger))

        // A newly created fragment is swiped this time, not the one already changed by the first
        // delete.
        val (_, again) = openLedgerTab()
        swipeAndDelete(again, "工资")
        assertEquals(listOf("${day(first)} ${week(first)} 支出：12.5", "餐饮 -12.5"), rows(again))
        assertEquals("0" to "12.5", totals(again))
    }

    @Test
    fun editingTheDateMovesTheBillToThatMonth() {
        addBill(first, R.id.ykadmkp_owrvu, "12.5")
        val (host, ledger) = openLedgerTab()
        row(ledger, "餐饮").findViewById<View>(R.id.pzapgda).performClick()
        val (detail, toDetail) = startedFrom<BillDetailActivity>(host)
        detail.findViewById<View>(R.id.xuvj_vqlft).performClick()
        val (edit, toEdit) = startedFrom<BillEntryActivity>(detail)
        edit.findViewById<View>(R.id.oryz_valz).performClick()
        pickInOpenPicker(2023, 5, 20)
        type(edit, "=")
        returnResult(edit, detail, toEdit)
        // Index 3 of shown() is the date field.
        assertEquals("2023-05-20", shown(detail)[3])
        detail.findViewById<View>(R.id.phbn).performClick()
        returnResult(detail, host, toDetail)

        // Once the bill has moved to May 2023, the current month's list is empty and both totals
        // are "0".
        assertEquals(emptyList<String>() to ("0" to "0"), rows(ledger) to totals(ledger))
        // Pulling up pages to an earlier month with bills. May 2023 is the only one, so the list
        // lands there.
        drag(ledger.requireView().findViewById(R.id.rgiv), -400f)
        assertEquals(listOf("05月20日 星期六 支出：12.5", "餐饮 -12.5"), rows(ledger))
    }

    @Test
    fun aBillAddedAfterADeleteIsTheOneItsDetailDeletes() {
        addBill(first, R.id.ykadmkp_owrvu, "1")
        addBill(first, R.id.jtpno, "2")
        addBill(first, R.id.fmplw, "3")
        swipeAndDelete(openLedgerTab().second, "交通")
        addBill(first, R.id.dsjhwpf_gbqtag, "4")
        val (host, ledger) = openLedgerTab()
        row(ledger, "水果").findViewById<View>(R.id.pzapgda).performClick()
        val (detail, toDetail) = startedFrom<BillDetailActivity>(host)
        detail.findViewById<View>(R.id.hlytf_fwpr).performClick()
        confirmDialogButton("删除").performClick()
        returnResult(detail, host, toDetail)
        // Left are 餐饮 1 and 零食 3, so the header shows 支出：4.
        assertEquals(listOf("${day(first)} ${week(first)} 支出：4", "餐饮 -1", "零食 -3"), rows(ledger))
    }

    /**
     * A -200 px horizontal drag at the row's vertical middle opens its SwipeMenuLayout right menu.
     * The click goes to the parent of the "删除" label, not the label itself. settle then lets the
     * list finish removing the row.
     */
    private fun swipeAndDelete(ledger: MonthBillFragment, text: String) {
        val list = ledger.requireView().findViewById<View>(R.id.dcruqph_zjbv)
        val row = row(ledger, text)
        drag(list, 0f, dx = -200f, y = (row.top + row.bottom) / 2f)
        assertTrue((row as SwipeMenuLayout).isRightMenuOpen)
        views<TextView>(row).single { it.text == "删除" }.let { (it.parent as View).performClick() }
        settle(list)
    }

    /**
     * The dialog read is the most recently shown one. single fails if no view, or more than one
     * view, carries the text.
     */
    private fun confirmDialogButton(text: String) =
        views<TextView>(ShadowDialog.getLatestDialog().window!!.decorView).single { it.text == text }

    /**
     * The id order here fixes the order of every list the tests compare against.
     */
    private fun shown(detail: BillDetailActivity) = listOf(R.id.ygqi, R.id.zgfupsj, R.id.salv_bqjttnf, R.id.oryz_valz, R.id.uzuawv)
        .map { detail.findViewById<TextView>(it).text.toString() }
}
