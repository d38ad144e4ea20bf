/*
 * Robolectric tests for the bill entry screen. They cover adding a bill from the ledger tab's
 * button, then reading it back from the month list. They also check that zero or negative amounts
 * are refused and that the keypad limits digits and works out sums. Keys are sent with
 * LedgerScreens.type, one click per character, where "<" deletes and "=" is the done or equals
 * key. amount reads the screen's amount field on each access, so entry must be assigned before it
 * is used.
 */
package com.gartavia.ledger

import android.view.View
import android.widget.TextView
import com.gartavia.ledger.LedgerScreens.day
import com.gartavia.ledger.LedgerScreens.week
import com.gartavia.ledger.LedgerScreens.idle
import com.gartavia.ledger.LedgerScreens.openLedgerTab
import com.gartavia.ledger.LedgerScreens.pickInOpenPicker
import com.gartavia.ledger.LedgerScreens.returnResult
import com.gartavia.ledger.LedgerScreens.rows
import com.gartavia.ledger.LedgerScreens.startedFrom
import com.gartavia.ledger.LedgerScreens.today
import com.gartavia.ledger.LedgerScreens.totals
import com.gartavia.ledger.LedgerScreens.type
import com.gartavia.ledger.cache.DataCache
import com.gartavia.ledger.main.bean.BillInfo
import com.welmeno.bus.arrival.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BillEntryActivityTest {

    /**
     * Reads the live text on every access, so each assertion sees the amount after the keys sent
     * so far.
     */
    private val amount get() = entry.findViewById<TextView>(R.id.salv_bqjttnf).text.toString()
    private lateinit var entry: BillEntryActivity

    @Test
    fun addBillFromTheLedgerTab() {
        val (host, ledger) = openLedgerTab()
        ledger.requireView().findViewById<View>(R.id.pvfmewq).performClick()
        val (screen, started) = startedFrom<BillEntryActivity>(host)
        entry = screen
        // The view with id ipvxmds_hljcfk stays hidden until a category is clicked, then shows
        // (see the next check).
        assertEquals(View.GONE, entry.findViewById<View>(R.id.ipvxmds_hljcfk).visibility)

        entry.findViewById<View>(R.id.ykadmkp_owrvu).performClick() // 餐饮
        assertEquals(View.VISIBLE, entry.findViewById<View>(R.id.ipvxmds_hljcfk).visibility)
        type(entry, "12.5")
        entry.findViewById<TextView>(R.id.jddjy).text = "午饭"
        val date = today.withDayOfMonth(1)
        entry.findViewById<View>(R.id.oryz_valz).performClick()
        pickInOpenPicker(date.year, date.monthValue, date.dayOfMonth)
        // The date field shows the picked day in ISO form, year-month-day.
        assertEquals(date.toString(), entry.findViewById<TextView>(R.id.oryz_valz).text.toString())
        type(entry, "=")

        returnResult(entry, host, started)
        assertEquals(listOf("${day(date)} ${week(date)} 支出：12.5", "餐饮 午饭 -12.5"), rows(ledger))
        assertEquals("0" to "12.5", totals(ledger))
    }

    @Test
    fun amountsOfZeroOrBelowAreRefused() {
        // Built directly rather than started from the ledger tab; nothing reads its result.
        entry = Robolectric.buildActivity(BillEntryActivity::class.java).setup().get()
        // This is the same click addBill makes for income bills.
        entry.findViewById<View>(R.id.kano_hepig).performClick()
        entry.findViewById<View>(R.id.fmcinry_mygxar).performClick() // 工资
        for (keys in listOf("", "0.", "5-8=")) {
            // Six "<" first clear the previous attempt, then each case ends in "=". "" submits an
            // empty amount and "0." submits zero. "5-8=" works out -3, and the trailing "="
            // submits it.
            type(entry, "<<<<<<$keys=")
            idle()
            assertEquals("输入金额必须大于0~", ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
        }
        assertFalse(entry.isFinishing)
        // Nothing was ever stored under "billInfoList", so the list is still null.
        assertNull(DataCache.getInstance().getDataList<BillInfo>("billInfoList"))
    }

    @Test
    fun keypadLimitsDigitsAndWorksOutSums() {
        entry = Robolectric.buildActivity(BillEntryActivity::class.java).setup().get()
        entry.findViewById<View>(R.id.ykadmkp_owrvu).performClick()
        // The ninth digit is refused.
        type(entry, "123456789")
        assertEquals("12345678", amount) // eight integer digits
        // Eight "<" clear the eight digits, and the third decimal of 1.239 is refused.
        type(entry, "<<<<<<<<1.239")
        assertEquals("1.23", amount) // two decimals
        type(entry, "+2.5")
        // While a sum is pending, the done key shows "=".
        assertEquals("=", entry.findViewById<TextView>(R.id.rnfxx_jtjx).text.toString())
        type(entry, "-")
        // 1.23 + 2.5 = 3.73, then the new operator is appended.
        assertEquals("3.73-", amount) // a second operator works out the first
        type(entry, "0.73=")
        // 3.73 - 0.73 gives 3.00 with two decimals, and the key reads 完成 again.
        assertEquals("3.00" to "完成", amount to entry.findViewById<TextView>(R.id.rnfxx_jtjx).text.toString())
    }
}
