/*
 * Robolectric tests for the month list on the ledger tab. They cover the empty state, and day
 * groups listed newest first with per-day income and expense headers and month totals. They also
 * cover choosing a month in the picker, and paging by pull to the nearest earlier or later month
 * that has bills. Every bill goes in through addBill, and results are read with rows, totals and
 * shownMonth.
 */
package com.gartavia.ledger

import android.view.View
import com.gartavia.ledger.LedgerScreens.addBill
import com.gartavia.ledger.LedgerScreens.day
import com.gartavia.ledger.LedgerScreens.week
import com.gartavia.ledger.LedgerScreens.drag
import com.gartavia.ledger.LedgerScreens.openLedgerTab
import com.gartavia.ledger.LedgerScreens.pickInOpenPicker
import com.gartavia.ledger.LedgerScreens.rows
import com.gartavia.ledger.LedgerScreens.shownMonth
import com.gartavia.ledger.LedgerScreens.today
import com.gartavia.ledger.LedgerScreens.totals
import com.welmeno.bus.arrival.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MonthBillFragmentTest {

    /**
     * Year and zero-padded month joined by "-", the same shape shownMonth returns.
     */
    private val thisMonth = "%d-%02d".format(today.year, today.monthValue)

    @Test
    fun monthListGroupsBillsByDayWithTotalsAndAnEmptyMonthShowsEmpty() {
        val (_, empty) = openLedgerTab()
        assertEquals(thisMonth, shownMonth(empty))
        assertEquals(emptyList<String>(), rows(empty))
        // The view with id hjibddj is shown when the month has no bills.
        assertEquals(View.VISIBLE, empty.requireView().findViewById<View>(R.id.hjibddj).visibility)
        assertEquals("0" to "0", totals(empty))

        val first = today.withDayOfMonth(1)
        val second = today.withDayOfMonth(2)
        val third = today.withDayOfMonth(3)
        addBill(first, R.id.ykadmkp_owrvu, "12.5", "午饭")
        addBill(third, R.id.jtpno, "4")
        addBill(first, R.id.fmcinry_mygxar, "3000", income = true)
        addBill(second, R.id.fmplw, "0.5")
        // A bill from the previous month must not show up in this month's list or totals.
        addBill(today.minusMonths(1), R.id.jtpno, "99")

        val (_, ledger) = openLedgerTab()
        // Days run third, second, first. A header lists 收入 only when that day has income.
        assertEquals(listOf(
            "${day(third)} ${week(third)} 支出：4",
            "交通 -4",
            "${day(second)} ${week(second)} 支出：0.5",
            "零食 -0.5",
            "${day(first)} ${week(first)} 收入：3000 支出：12.5",
            "餐饮 午饭 -12.5",
            "工资 3000"
        ), rows(ledger))
        // Expense is 12.5 + 4 + 0.5 = 17.0; last month's 99 is left out. Income shows as "3000",
        // while the expense total shows a decimal.
        assertEquals("3000" to "17.0", totals(ledger))
    }

    @Test
    fun monthPickerShowsTheChosenMonth() {
        // The rows show eivr's category as 旅行. The second bill keeps the current month non-empty,
        // so the picker has somewhere to move from.
        addBill(LocalDate.of(2023, 5, 20), R.id.eivr, "800", "出游")
        addBill(today, R.id.ykadmkp_owrvu, "20")
        val (_, ledger) = openLedgerTab()

        ledger.requireView().findViewById<View>(R.id.fjlvnni_vveubw).performClick()
        // The month picker has two wheels, year and month. pickInOpenPicker fails if the count
        // differs.
        pickInOpenPicker(2023, 5)

        assertEquals("2023-05", shownMonth(ledger))
        assertEquals(listOf("05月20日 星期六 支出：800", "旅行 出游 -800"), rows(ledger))
        assertEquals("0" to "800", totals(ledger))
    }

    @Test
    fun pullingPagesToTheNeighbourMonthsThatHaveBills() {
        // recorded out of order: the store keeps the months in order
        addBill(LocalDate.of(2023, 7, 3), R.id.ykadmkp_owrvu, "7")
        // The three months are recorded out of order.
        addBill(LocalDate.of(2022, 11, 3), R.id.ykadmkp_owrvu, "11")
        addBill(LocalDate.of(2023, 2, 3), R.id.ykadmkp_owrvu, "2")
        val (_, ledger) = openLedgerTab()
        // rgiv is the view the pulls are dragged on.
        val refresh = ledger.requireView().findViewById<View>(R.id.rgiv)
        assertEquals(thisMonth, shownMonth(ledger))

        // From the current month, months without bills are skipped, so the nearest earlier month
        // with bills is July 2023.
        drag(refresh, -400f) // pull up: earlier months
        assertEquals("2023-07" to ("0" to "7"), shownMonth(ledger) to totals(ledger))
        drag(refresh, -400f)
        assertEquals("2023-02" to ("0" to "2"), shownMonth(ledger) to totals(ledger))
        drag(refresh, -400f)
        assertEquals("2022-11", shownMonth(ledger))
        drag(refresh, 400f) // pull down: later months
        assertEquals("2023-02", shownMonth(ledger))
        drag(refresh, 400f)
        drag(refresh, 400f) // no later month with bills: stays
        // Two pulls down from February reach July. The third finds no later month with bills and
        // stays.
        assertEquals("2023-07" to listOf("07月03日 星期一 支出：7", "餐饮 -7"), shownMonth(ledger) to rows(ledger))
        drag(refresh, 30f) // too short a pull does nothing
        assertEquals("2023-07", shownMonth(ledger))
    }
}
