/*
 * Drives a screen for entering one income or expense bill: the user picks a type tab, a category
 * radio button, a date and an amount typed on an on-screen keypad. initView sets up the default
 * expense layout, and when the intent carries isAppend 2 it fills amount, date, remarks and the
 * checked category from extras. initData attaches the click and check listeners. The keypad builds
 * the amount as text in one TextView and allows one pending + or - between two operands;
 * calculateNumber folds that into a two-decimal result before another operator is added. The
 * fields billType, billName, billDate and chooseCheckedId carry the user's choices between
 * listeners, and appendMonthBillDate merges the finished entry into a MonthBillBean's totals and
 * per-day lists.
 */
package com.gartavia.ledger

import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.gartavia.ledger.widget.AmountEditText
import com.gartavia.ledger.widget.BillTypeRadioGroup
import com.gartavia.ledger.widget.KeyboardAssist
import com.gartavia.ledger.main.bean.MonthBillBean
import com.app.main.base.BaseActivity2
import com.welmeno.bus.arrival.R
import com.weather.utils.ClickUtils
import com.weather.utils.SpUtils
import com.weather.utils.StatusBarHelper
import com.umeng.analytics.MobclickAgent
import com.app.ext.loadFull
import com.app.ext.loadInter
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Listeners change the public fields below and the helper methods read them, so the order of the
 * user's taps decides what appendMonthBillDate records.
 */
class BillEntryActivity : BaseActivity2() {
    /**
     * Display height in pixels, captured in initView. Half of it is the scroll offset used to
     * bring lower category rows into view.
     */
    var screenHeight = 0
    /**
     * 1 means income and 2 means expense. The "支出" type name maps to 2 and any other name maps to
     * 1, and appendMonthBillDate writes "收入" or "支出" back from this value.
     */
    var billType = 2
    /**
     * Category label of the checked radio button. It is null until initView or a check listener
     * sets it, and appendMonthBillDate needs it to be non-null. A tab switch in fresh mode resets
     * it to an empty string.
     */
    var billName: String? = null
    /**
     * Resource id of the checked category button, or -1 when none is checked. The tab handlers use
     * it to uncheck the previous choice.
     */
    var chooseCheckedId = -1
    /**
     * Copied from the "chooseMonth" extra only in prefilled mode and only when that extra is
     * present; otherwise it stays null.
     */
    var chooseMonth: String? = null
    /**
     * Mode read from the "isAppend" extra, default 1. Value 2 fills the form from extras, makes
     * the first digit or dot press replace the shown amount, and stops tab clicks from resetting
     * the entry.
     */
    var isAppend = 1
    /**
     * Read from the "billId" extra, and 0 when the extra is absent.
     */
    var billId: Long = 0
    /**
     * Read from the "dailyBillId" extra only in prefilled mode; it stays 0 otherwise.
     */
    var dailyBillId: Long = 0
    /**
     * Selected date as "yyyy-MM-dd". It starts as today and is replaced by the prefilled extra or
     * by the date picker. appendMonthBillDate splits it on '-' and parses it with that pattern, so
     * it must keep that shape.
     */
    var billDate: String? = null
    /**
     * Holds the prefilled date as it was when the screen opened, while billDate can still change
     * through the picker.
     */
    var billOldDate: String? = null
    /**
     * Read from the "billDateId" extra, and 0 when the extra is absent.
     */
    var billDateId: Long = 0

    /**
     * True until the first digit or dot key press in prefilled mode. That press clears the
     * prefilled amount, so typing starts a new value instead of extending the old one. Operator
     * and delete keys leave this flag unchanged.
     */
    var isFistEdit = true
    /**
     * Stores the "isFirst" preference as true on every pause.
     */
    override fun onPause() {
        super.onPause()
        SpUtils.set("isFirst", true)
    }

    /**
     * Sets up the default expense layout with today's date. In prefilled mode it then overwrites
     * amount, date, remarks and category from the intent and shows the layout that matches the
     * type.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Stores the "isFirst3" preference as true each time the view is set up.
        SpUtils.set("isFirst3", true)
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.wguswq_imhjzcl))

        // The listener acts only while ipvxmds_hljcfk is visible, which happens after a category
        // is chosen. A true flag hides iziwqu and shows the cursor in the remarks field jddjy;
        // false shows iziwqu again and hides the cursor.
        KeyboardAssist.assistActivity(this, true, object : KeyboardAssist.OnChangeListener {
            override fun showChange(isShow: Boolean) {
                if (findViewById<View>(R.id.ipvxmds_hljcfk).visibility == View.VISIBLE) {
                    if (isShow) {
                        findViewById<View>(R.id.iziwqu).visibility = View.GONE
                        findViewById<AmountEditText>(R.id.jddjy).isCursorVisible = true
                    } else {
                        findViewById<View>(R.id.iziwqu).visibility = View.VISIBLE
                        findViewById<AmountEditText>(R.id.jddjy).isCursorVisible = false
                    }
                }
            }
        })

        // Only the height is kept. It feeds the screenHeight / 2 scroll offsets used when a lower
        // category is selected.
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        dm.widthPixels
        screenHeight = dm.heightPixels

        // The default state is the expense tab: expense group visible, income group gone, and
        // ipvxmds_hljcfk hidden until a category is chosen. The expense tab handler in initData
        // sets the same six view states, so both paths agree.
        findViewById<View>(R.id.whgqku_itvjwav).visibility = View.VISIBLE
        findViewById<View>(R.id.dhnwjmz_jaqawfr).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.pbrgw).typeface = Typeface.DEFAULT_BOLD
        findViewById<TextView>(R.id.gtvprzv_hsnad).typeface = Typeface.DEFAULT
        findViewById<BillTypeRadioGroup>(R.id.zqao_aocjifu).visibility = View.VISIBLE
        findViewById<BillTypeRadioGroup>(R.id.zyoc_froz).visibility = View.GONE
        findViewById<View>(R.id.ipvxmds_hljcfk).visibility = View.GONE
        // Today's date in "yyyy-MM-dd" goes into both the date label and billDate, which must
        // share that format.
        val c = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd")
        findViewById<TextView>(R.id.oryz_valz).text = format.format(c.time)
        billDate = format.format(c.time)
        isAppend = intent.getIntExtra("isAppend", 1)

        billId = intent.getLongExtra("billId", 0)
        billDateId = intent.getLongExtra("billDateId", 0)
        // Prefilled mode: every value comes from extras. A missing string extra gives null and a
        // missing long gives 0, and these values are applied without checks.
        if (isAppend == 2) {
            val choose = intent.getStringExtra("chooseMonth")
            if (choose != null) {
                chooseMonth = choose
            }
            billName = intent.getStringExtra("billName")
            val amount = intent.getStringExtra("billAmount")
            findViewById<TextView>(R.id.salv_bqjttnf).text = amount
            billDate = intent.getStringExtra("billDate")
            billOldDate = billDate
            findViewById<TextView>(R.id.oryz_valz).text = billDate
            val remarks = intent.getStringExtra("remarks")
            findViewById<AmountEditText>(R.id.jddjy).setText(remarks)
            val typeName = intent.getStringExtra("billTypeName")
            dailyBillId = intent.getLongExtra("dailyBillId", 0)

            // Only the exact name "支出" selects expense; any other value, including null, falls
            // through to income. The income tab kano_hepig is hidden here, so the type cannot be
            // switched while editing.
            if (typeName == "支出") {
                billType = 2
                findViewById<View>(R.id.kano_hepig).visibility = View.GONE
                findViewById<View>(R.id.whgqku_itvjwav).visibility = View.GONE
                findViewById<View>(R.id.dhnwjmz_jaqawfr).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.pbrgw).typeface = Typeface.DEFAULT_BOLD
                findViewById<TextView>(R.id.gtvprzv_hsnad).typeface = Typeface.DEFAULT
                findViewById<BillTypeRadioGroup>(R.id.zqao_aocjifu).visibility = View.VISIBLE
                findViewById<BillTypeRadioGroup>(R.id.zyoc_froz).visibility = View.GONE

                // This is the default id when billName matches no case, so an unknown or null name
                // checks the same button as "餐饮". Each name here must match the label that the
                // expense check listener writes for the same id, or a reopened bill will select a
                // different button.
                var id = R.id.ykadmkp_owrvu
                when (billName) {
                    "餐饮" -> {
                        id = R.id.ykadmkp_owrvu
                    }
                    "零食" -> {
                        id = R.id.fmplw
                    }
                    "日用" -> {
                        id = R.id.cxzfgjs_pzas
                    }
                    "水果" -> {
                        id = R.id.dsjhwpf_gbqtag
                    }
                    "长辈" -> {
                        id = R.id.svwaec
                    }
                    "交通" -> {
                        id = R.id.jtpno
                    }
                    "办公" -> {
                        id = R.id.zqdzfsm_cauofbp
                        // Buttons near the bottom of the grid call scrollToShow, which scrolls to
                        // the end after the current pass. A few other names scroll down half the
                        // screen height instead.
                        scrollToShow()
                    }
                    "数码" -> {
                        id = R.id.xvieyd_qgkkrfh
                        // The runnable runs 300 ms later on the view's queue. scrollBy moves
                        // relative to the current position, unlike the absolute scrollTo in the
                        // check listener.
                        findViewById<ScrollView>(R.id.ynjysxn_goksd).postDelayed({
                            findViewById<ScrollView>(R.id.ynjysxn_goksd).scrollBy(0,
                                screenHeight / 2)
                        }, 300)
                    }
                    "服饰" -> {
                        id = R.id.slgrjo_ukwfpt
                    }
                    "医疗" -> {
                        id = R.id.pmho
                        scrollToShow()
                    }
                    "运动" -> {
                        id = R.id.bjopxku
                    }
                    "娱乐" -> {
                        id = R.id.pddbtii_bjdcf
                    }
                    "通讯" -> {
                        id = R.id.ezgqyru_virdwrv
                    }
                    "礼物" -> {
                        id = R.id.nrlldcy
                        scrollToShow()
                    }
                    "购物" -> {
                        id = R.id.ithg_vmtt
                    }
                    "学习" -> {
                        id = R.id.vdwai
                        scrollToShow()
                    }
                    "美容" -> {
                        id = R.id.wjdu_txordfp
                    }
                    "维修" -> {
                        id = R.id.atjhkap
                        scrollToShow()
                    }
                    "住房" -> {
                        id = R.id.nyymdwr_emsahlt
                    }
                    "宠物" -> {
                        id = R.id.fgegm_hqgbesm
                        scrollToShow()
                    }
                    "旅行" -> {
                        id = R.id.eivr
                        findViewById<ScrollView>(R.id.ynjysxn_goksd).postDelayed({
                            findViewById<ScrollView>(R.id.ynjysxn_goksd).scrollBy(0,
                                screenHeight / 2)
                        }, 300)
                    }
                    "亲友" -> {
                        id = R.id.qdchp
                        scrollToShow()
                    }
                    "孩子" -> {
                        id = R.id.bsocbq
                    }
                    "居家" -> {
                        id = R.id.vguq
                    }
                    "捐赠" -> {
                        id = R.id.feowc
                        scrollToShow()
                    }
                    "社交" -> {
                        id = R.id.bhdy
                        findViewById<ScrollView>(R.id.ynjysxn_goksd).postDelayed({
                            findViewById<ScrollView>(R.id.ynjysxn_goksd).scrollBy(0,
                                screenHeight / 2)
                        }, 300)
                    }
                    "快递" -> {
                        id = R.id.dzomklc
                        scrollToShow()
                    }
                    "其他" -> {
                        id = R.id.qwxb
                        scrollToShow()
                    }
                    "书籍" -> {
                        id = R.id.wnlyil
                        scrollToShow()
                    }
                    "汽车" -> {
                        id = R.id.svdfcra_gtiksjx
                        scrollToShow()
                    }
                    "礼金" -> {
                        id = R.id.gmgzzu_oeyz
                        scrollToShow()
                    }
                    "烟酒" -> {
                        id = R.id.ikjqewl
                        findViewById<ScrollView>(R.id.ynjysxn_goksd).postDelayed({
                            findViewById<ScrollView>(R.id.ynjysxn_goksd).scrollBy(0,
                                screenHeight / 2)
                        }, 300)
                    }
                    "蔬菜" -> {
                        id = R.id.ufnbzr
                    }
                }
                // Checks the button, records it in chooseCheckedId so a tab switch can uncheck it
                // later, and sets the group's mCheckedId to the same id.
                findViewById<RadioButton>(id).isChecked = true
                chooseCheckedId = id
                findViewById<BillTypeRadioGroup>(R.id.zqao_aocjifu).mCheckedId = id

            } else {
                // Income prefill mirrors the expense path. The expense tab ijih is hidden, the
                // income label is bolded and the income group is shown in place of the expense
                // group.
                billType = 1
                findViewById<View>(R.id.ijih).visibility = View.GONE
                findViewById<View>(R.id.whgqku_itvjwav).visibility = View.INVISIBLE
                findViewById<View>(R.id.dhnwjmz_jaqawfr).visibility = View.GONE
                findViewById<TextView>(R.id.pbrgw).typeface = Typeface.DEFAULT
                findViewById<TextView>(R.id.gtvprzv_hsnad).typeface = Typeface.DEFAULT_BOLD

                findViewById<BillTypeRadioGroup>(R.id.zqao_aocjifu).visibility = View.GONE
                findViewById<BillTypeRadioGroup>(R.id.zyoc_froz).visibility = View.VISIBLE

                // Falls back to the "工资" button when billName matches no income case. "礼金" appears
                // in both tables, so billType, not the name, tells the two apart.
                var id = R.id.fmcinry_mygxar
                when (billName) {
                    "其他" -> {
                        id = R.id.svootn_bikw
                    }
                    "兼职" -> {
                        id = R.id.fugl_wzsq
                    }
                    "工资" -> {
                        id = R.id.fmcinry_mygxar
                    }
                    "理财" -> {
                        id = R.id.gtoyqli
                    }
                    "礼金" -> {
                        id = R.id.wlzrkz
                    }
                }
                findViewById<RadioButton>(id).isChecked = true
                chooseCheckedId = id
                findViewById<BillTypeRadioGroup>(R.id.zyoc_froz).mCheckedId = id
            }
            // Shown only because a category is now checked. This also makes the keyboard listener
            // above start toggling iziwqu.
            findViewById<View>(R.id.ipvxmds_hljcfk).visibility = View.VISIBLE
        }
    }

    /**
     * Attaches the handlers for the back button, the two type tabs, the two category groups, the
     * date label, ten digit keys, the dot key, plus and minus, the confirm button and delete. The
     * keypad handlers edit the amount text in salv_bqjttnf directly.
     */
    override fun initData() {
        findViewById<ImageView>(R.id.phbn).setOnClickListener { finish() }
        // Expense tab. The analytics event and loadInter run on every click. The form reset runs
        // only outside prefilled mode, so while editing a bill only the tab visuals change and its
        // data stays intact.
        findViewById<LinearLayout>(R.id.ijih).setOnClickListener {
            MobclickAgent.onEvent(this, "expend")
            loadInter(this, NoOpTabSwitchAction)

            if (isAppend != 2) {
                billType = 2
                // Unchecks the previous category and sets mCheckedId to -1 on both groups, because
                // the old id may belong to either group.
                if (chooseCheckedId != -1) {
                    findViewById<RadioButton>(chooseCheckedId).isChecked = false
                    findViewById<BillTypeRadioGroup>(R.id.zyoc_froz).mCheckedId = -1
                    findViewById<BillTypeRadioGroup>(R.id.zqao_aocjifu).mCheckedId = -1
                }
                // Resets to a fresh entry: no category, empty remarks, amount "0" and today's date
                // in billDate and on the label.
                findViewById<View>(R.id.ipvxmds_hljcfk).visibility = View.GONE
                billName = ""
                findViewById<AmountEditText>(R.id.jddjy).setText("")
                findViewById<TextView>(R.id.salv_bqjttnf).text = "0"
                val c = Calendar.getInstance()
                val format = SimpleDateFormat("yyyy-MM-dd")
                findViewById<TextView>(R.id.oryz_valz).text = format.format(c.time)
                billDate = format.format(c.time)
            }
            findViewById<View>(R.id.whgqku_itvjwav).visibility = View.VISIBLE
            findViewById<View>(R.id.dhnwjmz_jaqawfr).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.pbrgw).typeface = Typeface.DEFAULT_BOLD
            findViewById<TextView>(R.id.gtvprzv_hsnad).typeface = Typeface.DEFAULT
            findViewById<BillTypeRadioGroup>(R.id.zqao_aocjifu).visibility = View.VISIBLE
            findViewById<BillTypeRadioGroup>(R.id.zyoc_froz).visibility = View.GONE
        }

        // Income tab, the mirror of the expense tab. It sets billType 1 and shows the income
        // group, and the form reset again applies only outside prefilled mode.
        findViewById<LinearLayout>(R.id.kano_hepig).setOnClickListener {
            MobclickAgent.onEvent(this, "income")
            loadInter(this, NoOpTabSwitchAction)

            if (isAppend != 2) {
                billType = 1
                if (chooseCheckedId != -1) {
                    findViewById<RadioButton>(chooseCheckedId).isChecked = false
                    findViewById<BillTypeRadioGroup>(R.id.zyoc_froz).mCheckedId = -1
                    findViewById<BillTypeRadioGroup>(R.id.zqao_aocjifu).mCheckedId = -1
                }
                billName = ""
                findViewById<AmountEditText>(R.id.jddjy).setText("")
                findViewById<TextView>(R.id.salv_bqjttnf).text = "0"
                val c = Calendar.getInstance()
                val format = SimpleDateFormat("yyyy-MM-dd")
                findViewById<TextView>(R.id.oryz_valz).text = format.format(c.time)
                billDate = format.format(c.time)
                findViewById<View>(R.id.ipvxmds_hljcfk).visibility = View.GONE
            }
            findViewById<View>(R.id.whgqku_itvjwav).visibility = View.INVISIBLE
            findViewById<View>(R.id.dhnwjmz_jaqawfr).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pbrgw).typeface = Typeface.DEFAULT
            findViewById<TextView>(R.id.gtvprzv_hsnad).typeface = Typeface.DEFAULT_BOLD

            findViewById<BillTypeRadioGroup>(R.id.zqao_aocjifu).visibility = View.GONE
            findViewById<BillTypeRadioGroup>(R.id.zyoc_froz).visibility = View.VISIBLE
        }
        // Expense category listener. It records the checked id, forces billType to 2 and maps the
        // id to its label; an unknown id gives an empty name. This table must stay in step with
        // the name-to-id table in initView.
        findViewById<BillTypeRadioGroup>(R.id.zqao_aocjifu).setOnCheckedChangeListener(object :
            BillTypeRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: BillTypeRadioGroup, checkedId: Int) {
                MobclickAgent.onEvent(this@BillEntryActivity, "expendType")
                chooseCheckedId = checkedId
                billType = 2
                when (checkedId) {
                    R.id.ykadmkp_owrvu -> {
                        billName = "餐饮"
                    }
                    R.id.fmplw -> {
                        billName = "零食"
                    }
                    R.id.cxzfgjs_pzas -> {
                        billName = "日用"
                    }
                    R.id.dsjhwpf_gbqtag -> {
                        billName = "水果"
                    }
                    R.id.svwaec -> {
                        billName = "长辈"
                    }
                    R.id.jtpno -> {
                        billName = "交通"
                    }
                    R.id.zqdzfsm_cauofbp -> {
                        billName = "办公"
                        scrollToShow()
                    }
                    R.id.xvieyd_qgkkrfh -> {
                        billName = "数码"
                        // An absolute scroll to half the screen height, so checking the same lower
                        // button again lands at the same position instead of moving further down.
                        findViewById<ScrollView>(R.id.ynjysxn_goksd).scrollTo(0, screenHeight / 2)
                    }
                    R.id.slgrjo_ukwfpt -> {
                        billName = "服饰"
                    }
                    R.id.pmho -> {
                        billName = "医疗"
                        findViewById<ScrollView>(R.id.ynjysxn_goksd).scrollTo(0, screenHeight / 2)
                    }
                    R.id.bjopxku -> {
                        billName = "运动"
                    }
                    R.id.pddbtii_bjdcf -> {
                        billName = "娱乐"
                    }
                    R.id.ezgqyru_virdwrv -> {
                        billName = "通讯"
                    }
                    R.id.nrlldcy -> {
                        billName = "礼物"
                        scrollToShow()
                    }
                    R.id.ithg_vmtt -> {
                        billName = "购物"
                    }
                    R.id.vdwai -> {
                        billName = "学习"
                        findViewById<ScrollView>(R.id.ynjysxn_goksd).scrollTo(0, screenHeight / 2)
                    }
                    R.id.wjdu_txordfp -> {
                        billName = "美容"
                    }
                    R.id.atjhkap -> {
                        billName = "维修"
                        scrollToShow()
                    }
                    R.id.nyymdwr_emsahlt -> {
                        billName = "住房"
                    }
                    R.id.fgegm_hqgbesm -> {
                        billName = "宠物"
                        scrollToShow()
                    }
                    R.id.eivr -> {
                        billName = "旅行"
                        findViewById<ScrollView>(R.id.ynjysxn_goksd).scrollTo(0, screenHeight / 2)
                    }
                    R.id.qdchp -> {
                        billName = "亲友"
                        scrollToShow()
                    }
                    R.id.bsocbq -> {
                        billName = "孩子"
                    }
                    R.id.vguq -> {
                        billName = "居家"
                    }
                    R.id.feowc -> {
                        billName = "捐赠"
                        scrollToShow()
                    }
                    R.id.bhdy -> {
                        billName = "社交"
                        findViewById<ScrollView>(R.id.ynjysxn_goksd).scrollTo(0, screenHeight / 2)
                    }
                    R.id.dzomklc -> {
                        billName = "快递"
                        scrollToShow()
                    }
                    R.id.qwxb -> {
                        billName = "其他"
                        scrollToShow()
                    }
                    R.id.wnlyil -> {
                        billName = "书籍"
                        findViewById<ScrollView>(R.id.ynjysxn_goksd).scrollTo(0, screenHeight / 2)
                    }
                    R.id.svdfcra_gtiksjx -> {
                        billName = "汽车"
                        findViewById<ScrollView>(R.id.ynjysxn_goksd).scrollTo(0, screenHeight / 2)
                    }
                    R.id.gmgzzu_oeyz -> {
                        billName = "礼金"
                        scrollToShow()
                    }
                    R.id.ikjqewl -> {
                        billName = "烟酒"
                        findViewById<ScrollView>(R.id.ynjysxn_goksd).scrollTo(0, screenHeight / 2)
                    }
                    R.id.ufnbzr -> {
                        billName = "蔬菜"
                    }
                    else -> {
                        billName = ""
                    }
                }
                // Reveals ipvxmds_hljcfk once any category is checked, including after a tab reset
                // has hidden it.
                findViewById<View>(R.id.ipvxmds_hljcfk).visibility = View.VISIBLE
            }
        })
        // Income category listener with the same pattern: billType 1 and five labels, and an
        // unknown id gives an empty name.
        findViewById<BillTypeRadioGroup>(R.id.zyoc_froz).setOnCheckedChangeListener(object :
            BillTypeRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: BillTypeRadioGroup, checkedId: Int) {
                MobclickAgent.onEvent(this@BillEntryActivity, "incomeType")
                chooseCheckedId = checkedId
                billType = 1
                when (checkedId) {
                    R.id.svootn_bikw -> {
                        billName = "其他"
                    }
                    R.id.fugl_wzsq -> {
                        billName = "兼职"
                    }
                    R.id.gtoyqli -> {
                        billName = "理财"
                    }
                    R.id.wlzrkz -> {
                        billName = "礼金"
                    }
                    R.id.fmcinry_mygxar -> {
                        billName = "工资"
                    }
                    else -> {
                        billName = ""
                    }
                }
                findViewById<View>(R.id.ipvxmds_hljcfk).visibility = View.VISIBLE
            }
        })
        // Wraps the date label click in ClickUtils.doubleClick and passes a ShowDatePickerAction
        // for this screen to loadInter.
        ClickUtils.doubleClick(findViewById(R.id.oryz_valz), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(this@BillEntryActivity,
                    ShowDatePickerAction(this@BillEntryActivity))
            }
        })
        // Digit keys 0 to 9 share this shape. In prefilled mode the first digit press empties the
        // prefilled amount and clears isFistEdit, so the digit replaces the old value. Later
        // presses, and each press in fresh mode, only append through appendNumber's limits.
        findViewById<TextView>(R.id.hsml_hmfp).setOnClickListener {
            if (isAppend == 2) {
                if (isFistEdit) {
                    isFistEdit = false
                    // An empty string works here like "0", because appendNumber treats both as
                    // empty input; the text ends up as just the new digit.
                    findViewById<TextView>(R.id.salv_bqjttnf).text = ""
                    appendNumber("0")
                } else {
                    appendNumber("0")
                }
            } else {
                appendNumber("0")
            }
        }
        findViewById<TextView>(R.id.naung).setOnClickListener {
            if (isAppend == 2) {
                if (isFistEdit) {
                    isFistEdit = false
                    findViewById<TextView>(R.id.salv_bqjttnf).text = ""
                    appendNumber("1")
                } else {
                    appendNumber("1")
                }
            } else {
                appendNumber("1")
            }
        }
        findViewById<TextView>(R.id.bcly).setOnClickListener {

            if (isAppend == 2) {
                if (isFistEdit) {
                    isFistEdit = false
                    findViewById<TextView>(R.id.salv_bqjttnf).text = ""
                    appendNumber("2")
                } else {
                    appendNumber("2")
                }
            } else {
                appendNumber("2")
            }
        }
        findViewById<TextView>(R.id.gvotxuc_ezuuhl).setOnClickListener {
            if (isAppend == 2) {
                if (isFistEdit) {
                    isFistEdit = false
                    findViewById<TextView>(R.id.salv_bqjttnf).text = ""
                    appendNumber("3")
                } else {
                    appendNumber("3")
                }
            } else {
                appendNumber("3")
            }
        }
        findViewById<TextView>(R.id.bvim).setOnClickListener {
            if (isAppend == 2) {
                if (isFistEdit) {
                    isFistEdit = false
                    findViewById<TextView>(R.id.salv_bqjttnf).text = ""
                    appendNumber("4")
                } else {
                    appendNumber("4")
                }
            } else {
                appendNumber("4")
            }
        }
        findViewById<TextView>(R.id.psmtjq).setOnClickListener {
            if (isAppend == 2) {
                if (isFistEdit) {
                    isFistEdit = false
                    findViewById<TextView>(R.id.salv_bqjttnf).text = ""
                    appendNumber("5")
                } else {
                    appendNumber("5")
                }
            } else {
                appendNumber("5")
            }
        }
        findViewById<TextView>(R.id.ooszpcu_uynzjd).setOnClickListener {
            if (isAppend == 2) {
                if (isFistEdit) {
                    isFistEdit = false
                    findViewById<TextView>(R.id.salv_bqjttnf).text = ""
                    appendNumber("6")
                } else {
                    appendNumber("6")
                }
            } else {
                appendNumber("6")
            }
        }
        findViewById<TextView>(R.id.lysi).setOnClickListener {
            if (isAppend == 2) {
                if (isFistEdit) {
                    isFistEdit = false
                    findViewById<TextView>(R.id.salv_bqjttnf).text = ""
                    appendNumber("7")
                } else {
                    appendNumber("7")
                }
            } else {
                appendNumber("7")
            }

        }
        findViewById<TextView>(R.id.xawjy).setOnClickListener {
            if (isAppend == 2) {
                if (isFistEdit) {
                    isFistEdit = false
                    findViewById<TextView>(R.id.salv_bqjttnf).text = ""
                    appendNumber("8")
                } else {
                    appendNumber("8")
                }
            } else {
                appendNumber("8")
            }

        }
        findViewById<TextView>(R.id.ufrvo).setOnClickListener {
            if (isAppend == 2) {
                if (isFistEdit) {
                    isFistEdit = false
                    findViewById<TextView>(R.id.salv_bqjttnf).text = ""
                    appendNumber("9")
                } else {
                    appendNumber("9")
                }
            } else {
                appendNumber("9")
            }
        }
        // Dot key. On the first prefilled press the amount is first set to "0", so dotInput turns
        // it into "0.". Otherwise dotInput decides whether a point may be added to the operand
        // being typed.
        findViewById<TextView>(R.id.kvfolz_ixhw).setOnClickListener {
            if (isAppend == 2) {
                if (isFistEdit) {
                    isFistEdit = false
                    findViewById<TextView>(R.id.salv_bqjttnf).text = "0"
                    dotInput()
                } else {
                    dotInput()
                }
            } else {
                dotInput()
            }
        }
        // Plus key. A trailing "-" is swapped for "+", and a trailing "+" is left as it is.
        // Otherwise any pending operation is evaluated first, so at most one operator stays in the
        // text. Example: pressing plus on "3+4" gives "7.00+".
        findViewById<TextView>(R.id.ehik_lwvbyhx).setOnClickListener {
            val text = findViewById<TextView>(R.id.salv_bqjttnf).text.toString()
            // Taking the last character needs a non-empty amount text; the delete key keeps at
            // least "0" in it.
            val str = text.substring(text.length - 1, text.length)
            if (str == "-") {
                val trimmed = text.substring(0, text.length - 1)
                findViewById<TextView>(R.id.salv_bqjttnf).text = "$trimmed+"
            } else if (str == "+") {
            } else {
                // A leading "-" is the sign of the first operand, not an operator, so it is
                // skipped when looking for a pending operation. "-5" gets "+" appended directly,
                // while "-5-2" is first evaluated to "-7.00" and becomes "-7.00+".
                var priFlag: String
                priFlag = if (text.length >= 1) text.substring(0, 1) else ""

                if (priFlag == "-") {
                    val rest = text.substring(1, text.length)
                    if (rest.contains("-") || rest.contains("+")) {
                        calculateNumber()
                    }
                } else {
                    if (text.contains("-") || text.contains("+")) {
                        calculateNumber()
                    }
                }
                val number = findViewById<TextView>(R.id.salv_bqjttnf).text.toString()
                findViewById<TextView>(R.id.salv_bqjttnf).text = "$number+"
            }
            // Relabels the confirm button "=" while an operator is pending. The delete handler
            // restores "完成" once no operator is left.
            findViewById<TextView>(R.id.rnfxx_jtjx).text = "="
        }
        // Minus key, the mirror of plus. A trailing "+" becomes "-", a trailing "-" stays, and
        // otherwise a pending operation is evaluated before "-" is appended. Example: "10+2.5"
        // becomes "12.50-".
        findViewById<TextView>(R.id.whabiv).setOnClickListener {
            val text = findViewById<TextView>(R.id.salv_bqjttnf).text.toString()
            val str = text.substring(text.length - 1, text.length)
            if (str == "-") {
            } else if (str == "+") {
                val trimmed = text.substring(0, text.length - 1)
                findViewById<TextView>(R.id.salv_bqjttnf).text = "$trimmed-"
            } else {
                var priFlag: String
                priFlag = if (text.length >= 1) text.substring(0, 1) else ""

                if (priFlag == "-") {
                    val rest = text.substring(1, text.length)
                    if (rest.contains("-") || rest.contains("+")) {
                        calculateNumber()
                    }
                } else {
                    if (text.contains("-") || text.contains("+")) {
                        calculateNumber()
                    }
                }
                val money = findViewById<TextView>(R.id.salv_bqjttnf).text.toString()
                findViewById<TextView>(R.id.salv_bqjttnf).text = "$money-"
            }
            findViewById<TextView>(R.id.rnfxx_jtjx).text = "="
        }
        // Passes a SaveBillAction for this screen to loadFull, whatever the button currently
        // shows.
        findViewById<TextView>(R.id.rnfxx_jtjx).setOnClickListener {
            loadFull(this, SaveBillAction(this))
        }
        // Delete key. It drops the last character and never goes below "0", so "7" becomes "0" and
        // "0" stays "0". It then updates the confirm label and the font size.
        findViewById<RelativeLayout>(R.id.rpouuy).setOnClickListener {
            val text = findViewById<TextView>(R.id.salv_bqjttnf).text.toString()
            if (text.length == 1 && text == "0") {
                findViewById<TextView>(R.id.salv_bqjttnf).text = "0"
            } else {
                val trimmed = text.substring(0, text.length - 1)
                if (trimmed.length == 0) {
                    findViewById<TextView>(R.id.salv_bqjttnf).text = "0"
                } else {
                    findViewById<TextView>(R.id.salv_bqjttnf).text = trimmed
                }
            }
            // no operator left after the deletion: the button confirms again
            val left = findViewById<TextView>(R.id.salv_bqjttnf).text
            if (!left.contains("+") && !left.contains("-")) {
                findViewById<TextView>(R.id.rnfxx_jtjx).text = "完成"
            }

            // Text longer than 19 characters uses 15sp and shorter text uses 18sp, the same
            // threshold appendNumber applies.
            if (findViewById<TextView>(R.id.salv_bqjttnf).text.length > 19) {
                findViewById<TextView>(R.id.salv_bqjttnf).textSize = 15f
            } else {
                findViewById<TextView>(R.id.salv_bqjttnf).textSize = 18f
            }
        }
    }

    /**
     * Adds a decimal point only to an operand that has none. "0" becomes "0.". An operand still
     * empty right after an operator gets "0.", so "5+" becomes "5+0.". A single number that
     * already has a point is left unchanged.
     */
    fun dotInput() {
        val text = findViewById<TextView>(R.id.salv_bqjttnf).text.toString()
        if (text == "0") {
            findViewById<TextView>(R.id.salv_bqjttnf).text = "0."
        } else {
            // When a point exists and no operator follows, the single operand already has its
            // point, so no branch below matches and nothing changes.
            if (text.contains(".")) {
                if (text.contains("+")) {
                    // Kotlin's split keeps trailing empty strings, so "5.5+" splits into ["5.5",
                    // ""]. The empty last piece shows that the second operand has not started yet.
                    val strs = text.split("+")
                    if (!strs[strs.size - 1].contains(".")) {
                        if (strs[strs.size - 1] == "") {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "$text" + "0."
                        } else {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "$text" + "."
                        }
                    }

                } else if (text.contains("-")) {
                    // With only a leading sign, such as "-3.5", the pieces are ["", "3.5"]. The
                    // last piece already has a point, so nothing changes.
                    val strs = text.split("-")
                    if (!strs[strs.size - 1].contains(".")) {
                        if (strs[strs.size - 1] == "") {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "$text" + "0."
                        } else {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "$text" + "."
                        }
                    }
                }
            } else {
                if (text.contains("+")) {
                    val strs = text.split("+")
                    if (!strs[strs.size - 1].contains(".")) {
                        if (strs[strs.size - 1] == "") {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "$text" + "0."
                        } else {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "$text" + "."
                        }
                    }
                } else if (text.contains("-")) {
                    // Here the text has no point at all. "-3" splits into ["", "3"] and becomes
                    // "-3.", while "-3-" splits into ["", "3", ""] and becomes "-3-0.".
                    val strs = text.split("-")
                    if (!strs[strs.size - 1].contains(".")) {
                        if (strs[strs.size - 1] == "") {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "$text" + "0."
                        } else {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "$text" + "."
                        }
                    }
                } else {
                    // A plain integer with no operator gets its point appended, so "12" becomes
                    // "12.".
                    findViewById<TextView>(R.id.salv_bqjttnf).text = "$text" + "."
                }
            }
        }
    }

    /**
     * Parses str with the given pattern, or with a millisecond-precision default when pattern is
     * null. A ParseException is swallowed and the method returns null, so callers must handle a
     * null result.
     */
    fun strToDate(str: String?, pattern: String?): Date? {
        var date: Date? = null
        val dateFormat =
            SimpleDateFormat(if (pattern == null) "yyyy-MM-dd HH:mm:ss.SSS" else pattern)

        try {
            date = dateFormat.parse(str)
        } catch (e: ParseException) {
        }
        return date
    }

    /**
     * Adds the current amount to the bean's income or expense total according to billType. It then
     * records a UserAccountBook under the day entry for billDate, creating and inserting that day
     * entry when none matches. It needs a plain decimal amount with no pending operator, a
     * non-null billName and a "yyyy-MM-dd" billDate.
     */
    fun appendMonthBillDate(bean: MonthBillBean) {
        if (billType == 1) {
            // BigDecimal keeps the sums exact: "0.1" plus "0.2" gives "0.3" with no binary
            // rounding. The bean's stored total must itself parse as a BigDecimal.
            val incomeAmount = BigDecimal(bean.totalIncomeAmount)
                .add(BigDecimal(findViewById<TextView>(R.id.salv_bqjttnf).text.toString()))
                .toString()
            bean.totalIncomeAmount = incomeAmount
        } else {
            val expenditureAmount = BigDecimal(bean.totalExpenditureAmount)
                .add(BigDecimal(findViewById<TextView>(R.id.salv_bqjttnf).text.toString()))
                .toString()
            bean.totalExpenditureAmount = expenditureAmount
        }
        val time = billDate
        // billDate must be non-null here, and a "yyyy-MM-dd" string splits into three parts: year,
        // month and day.
        val times = time!!.split("-")

        // Day key built as month + "月" + day + "日" from the second and third parts. Day entries
        // are matched by this string alone, and it does not include the year.
        val dailyBillDate = "${times[1]}月${times[2]}日"
        val sdd = strToDate(billDate, "yyyy-MM-dd")
        val c = Calendar.getInstance()
        c.time = sdd
        // Weekday label for a new day entry. The !! requires strToDate to have parsed billDate.
        val weekFlag = toWeek(sdd!!)
        // A null list starts empty. The list is written back to the bean below, both when an entry
        // matches and when a new one is inserted.
        val oldDetailList = bean.dailyBillDetailList ?: ArrayList()
        var isAddDB = false
        // Each entry whose key equals the day key gets the amount added to its daily total and a
        // new book appended.
        for (dailyBillDetail in oldDetailList) {
            if (dailyBillDate == dailyBillDetail.billDate) {
                if (billType == 1) {
                    val incomeAmount = BigDecimal(dailyBillDetail.incomeAmount)
                        .add(BigDecimal(findViewById<TextView>(R.id.salv_bqjttnf).text.toString()))
                        .toString()
                    dailyBillDetail.incomeAmount = incomeAmount
                } else {
                    val expenditureAmount = BigDecimal(dailyBillDetail.expenditureAmount)
                        .add(BigDecimal(findViewById<TextView>(R.id.salv_bqjttnf).text.toString()))
                        .toString()
                    dailyBillDetail.expenditureAmount = expenditureAmount
                }
                // A day entry without a list gets a new one, which is stored back on the entry
                // below.
                val userAccountBooks = dailyBillDetail.userAccountBooks ?: ArrayList()

                val userAccountBook = MonthBillBean.DailyBillDetail.UserAccountBook()
                userAccountBook.remarks = findViewById<AmountEditText>(R.id.jddjy).text.toString()
                userAccountBook.billType = billType
                userAccountBook.billName = billName!!
                // The next id is one more than the largest book id already in this day, or 1 for
                // an empty list, so ids are unique only within one day.
                userAccountBook.id = (userAccountBooks.maxOfOrNull { it.id } ?: 0L) + 1L
                // Links the book to its day entry through the entry's own id.
                userAccountBook.dailyBillId = dailyBillDetail.id
                if (billType == 1) {
                    userAccountBook.billTypeName = "收入"
                } else {
                    userAccountBook.billTypeName = "支出"
                }
                userAccountBook.billDate = billDate!!
                userAccountBook.billAmount =
                    findViewById<TextView>(R.id.salv_bqjttnf).text.toString()
                userAccountBooks.add(userAccountBook)
                dailyBillDetail.userAccountBooks = userAccountBooks
                bean.dailyBillDetailList = oldDetailList
                isAddDB = true
            }
        }
        // No day matched. A new DailyBillDetail starts from its default amounts and gets the day
        // key, the weekday and an id one above the largest in the list. It holds the single new
        // book.
        if (!isAddDB) {
            val dailyBillDetail = MonthBillBean.DailyBillDetail()
            if (billType == 1) {
                // Adds to the new entry's default amount string, which must parse as a BigDecimal
                // just like the stored totals.
                val incomeAmount = BigDecimal(dailyBillDetail.incomeAmount)
                    .add(BigDecimal(findViewById<TextView>(R.id.salv_bqjttnf).text.toString()))
                    .toString()
                dailyBillDetail.incomeAmount = incomeAmount
            } else {
                val expenditureAmount = BigDecimal(dailyBillDetail.expenditureAmount)
                    .add(BigDecimal(findViewById<TextView>(R.id.salv_bqjttnf).text.toString()))
                    .toString()
                dailyBillDetail.expenditureAmount = expenditureAmount
            }
            dailyBillDetail.billDate = dailyBillDate
            dailyBillDetail.weekFlag = weekFlag
            dailyBillDetail.id = (oldDetailList.maxOfOrNull { it.id } ?: 0L) + 1L

            val userAccountBooks = dailyBillDetail.userAccountBooks ?: ArrayList()

            val userAccountBook = MonthBillBean.DailyBillDetail.UserAccountBook()
            userAccountBook.remarks = findViewById<AmountEditText>(R.id.jddjy).text.toString()
            userAccountBook.billType = billType
            userAccountBook.billName = billName!!
            if (billType == 1) {
                userAccountBook.billTypeName = "收入"
            } else {
                userAccountBook.billTypeName = "支出"
            }
            userAccountBook.billDate = billDate!!
            userAccountBook.id = (userAccountBooks.maxOfOrNull { it.id } ?: 0L) + 1L
            userAccountBook.dailyBillId = dailyBillDetail.id
            userAccountBook.billAmount =
                findViewById<TextView>(R.id.salv_bqjttnf).text.toString()
            userAccountBooks.add(userAccountBook)
            dailyBillDetail.userAccountBooks = userAccountBooks
            // Keeps the list in descending date order. The loop moves past entries whose first
            // book is dated after billDate and inserts before the first one that is not. Example:
            // days 20 and 10 with a new day 15 give 20, 15, 10. A date older than every entry
            // reaches the end through addPosition.
            if (oldDetailList.size > 0) {
                var isAdd = false
                var addPosition = 0
                for (mMonthBillBean in oldDetailList) {
                    // Each existing day entry must hold at least one book with a "yyyy-MM-dd"
                    // date, because the order is read from its first book.
                    val oldBillDate = mMonthBillBean.userAccountBooks!![0].billDate
                    if (compareDate(billDate!!, oldBillDate)) {
                        addPosition++
                    } else {
                        // Inserting changes the list being iterated, but the loop breaks straight
                        // away, so iteration never continues over the changed list.
                        oldDetailList.add(addPosition, dailyBillDetail)
                        isAdd = true
                        break
                    }
                }
                if (!isAdd) {
                    oldDetailList.add(addPosition, dailyBillDetail)
                }
            } else {
                oldDetailList.add(dailyBillDetail)
            }

            bean.dailyBillDetailList = oldDetailList
        }
    }

    /**
     * True only when nowDate is strictly earlier than compareDate under "yyyy-MM-dd"; equal days
     * give false. Unparseable input throws ParseException, which Kotlin does not force callers to
     * catch.
     */
    fun compareDate(nowDate: String, compareDate: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = sdf.parse(nowDate)
        val date1 = sdf.parse(compareDate)
        if (date.before(date1)) {
            return true
        }
        return false
    }

    /**
     * Same strict earlier-than test as compareDate, but using the pattern string written here.
     */
    fun compareDate1(nowDate: String, compareDate: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-mm")
        val date = sdf.parse(nowDate)
        val date1 = sdf.parse(compareDate)
        if (date.before(date1)) {
            return true
        }
        return false
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes a list
     * that starts with "星期日". A Saturday gives index 6, which is "星期六".
     */
    fun toWeek(date: Date): String {
        val mWeek = arrayListOf<String>()
        mWeek.add("星期日")
        mWeek.add("星期一")
        mWeek.add("星期二")
        mWeek.add("星期三")
        mWeek.add("星期四")
        mWeek.add("星期五")
        mWeek.add("星期六")
        val c = Calendar.getInstance()
        c.time = date
        val position = c[Calendar.DAY_OF_WEEK] - 1
        return mWeek[if (position < 0) 0 else position]
    }

    /**
     * Builds and shows a picker with only year, month and day columns, set to today and bounded by
     * the years 1900 and 2100. A selection writes the date as "yyyy-MM-dd" to both the label and
     * billDate and records the "appendBillDate" analytics event.
     */
    internal fun showChooseTime() {
        val selectedDate = Calendar.getInstance() //系统当前时间
        val startDate = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, date), and month 0 is January;
        // endDate below uses the same form.
        startDate[1900, 0] = 1
        val endDate = Calendar.getInstance()
        endDate[2100, 0] = 1
        val pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                val format = SimpleDateFormat("yyyy-MM-dd")
                findViewById<TextView>(R.id.oryz_valz).text = format.format(date)
                billDate = format.format(date)
                MobclickAgent.onEvent(this@BillEntryActivity, "appendBillDate")
            }
        })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setContentTextSize(20)
            .setTitleSize(20)
            .setTitleText("选择日期")
            .setOutSideCancelable(false)
            .isCyclic(false)
            .setTitleBgColor(resources.getColor(R.color.apqmufo))
            .setTitleColor(resources.getColor(R.color.veqg))
            .setSubmitColor(resources.getColor(R.color.veqg))
            .setCancelColor(resources.getColor(R.color.veqg))
            .setBgColor(resources.getColor(R.color.apqmufo))
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLabel("年", "月", "日", "", "", "")
            .isCenterLabel(false)
            .isDialog(false)
            .build()
        pvTime.show()
    }

    /**
     * Appends one digit to the operand being typed and enforces its limits: at most 8 integer
     * digits, at most 2 decimal digits, and no leading zero. "0" counts as empty, so the first
     * digit replaces it. Example: "12.3" plus "4" gives "12.34", and a further "5" is ignored.
     */
    fun appendNumber(number: String) {
        var text = findViewById<TextView>(R.id.salv_bqjttnf).text.toString()
        if (text == "0") {
            text = ""
        }
        var priFlag: String
        priFlag = if (text.length >= 1) text.substring(0, 1) else ""

        // A leading "-" is a sign. The rest of the text is checked with the same rules, and the
        // sign is put back in front on every write.
        if (priFlag == "-") {
            val unsigned = text.substring(1, text.length)

            // Once an operator exists, only the second operand deci[1] is limited; the first
            // operand was already limited while it was typed.
            if (unsigned.contains("+")) {
                val deci = unsigned.split("+")
                if (deci[1].contains(".")) {
                    if (deci[1].split(".")[1].length < 2) {
                        findViewById<TextView>(R.id.salv_bqjttnf).text = "-$unsigned$number"
                    }
                } else {
                    // A second operand that is exactly "0" is replaced by a non-zero digit and
                    // stays as it is when another "0" comes. Example: "-5+0" followed by "3" gives
                    // "-5+3".
                    if (deci[1].isNotEmpty()) {
                        val firstZero = deci[1].substring(0, 1)
                        if (firstZero == "0") {
                            if (number != "0") {
                                if (deci[1].length < 8) {
                                    val oldNumber = unsigned.substring(0, unsigned.length - 1)
                                    findViewById<TextView>(R.id.salv_bqjttnf).text =
                                        "-$oldNumber$number"
                                }
                            }
                        } else {
                            if (deci[1].length < 8) {
                                findViewById<TextView>(R.id.salv_bqjttnf).text = "-$unsigned$number"
                            }
                        }
                    } else {
                        // The operand right after the operator is empty, so the digit starts it.
                        if (deci[1].length < 8) {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "-$unsigned$number"
                        }
                    }
                }
            } else if (unsigned.contains("-")) {
                val deci = unsigned.split("-")
                if (deci[1].contains(".")) {
                    if (deci[1].split(".")[1].length < 2) {
                        findViewById<TextView>(R.id.salv_bqjttnf).text = "-$unsigned$number"
                    }
                } else {
                    if (deci[1].isNotEmpty()) {
                        val firstZero = deci[1].substring(0, 1)
                        if (firstZero == "0") {
                            if (number != "0") {
                                if (deci[1].length < 8) {
                                    val oldNumber = unsigned.substring(0, unsigned.length - 1)
                                    findViewById<TextView>(R.id.salv_bqjttnf).text =
                                        "-$oldNumber$number"
                                }
                            }
                        } else {
                            if (deci[1].length < 8) {
                                findViewById<TextView>(R.id.salv_bqjttnf).text = "-$unsigned$number"
                            }
                        }
                    } else {
                        if (deci[1].length < 8) {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "-$unsigned$number"
                        }
                    }
                }
            } else if (unsigned.contains(".")) {
                // A single signed operand with a point: only the part after the point is limited,
                // to 2 digits.
                if (unsigned.split(".")[1].length < 2) {
                    findViewById<TextView>(R.id.salv_bqjttnf).text = "-$unsigned$number"
                }
            } else {
                // A single signed integer: the digits after the sign stay at 8 or fewer.
                if (unsigned.length < 8) {
                    findViewById<TextView>(R.id.salv_bqjttnf).text = "-$unsigned$number"
                }
            }
        } else {
            // Unsigned text: these branches mirror the signed ones, with the whole text used as it
            // is.
            if (text.contains(".")) {
                if (text.contains("+")) {
                    val deci = text.split("+")
                    if (deci[1].contains(".")) {
                        if (deci[1].split(".")[1].length < 2) {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "$text$number"
                        }
                    } else {
                        if (deci[1].isNotEmpty()) {
                            val firstZero = deci[1].substring(0, 1)
                            if (firstZero == "0") {
                                if (number != "0") {
                                    if (deci[1].length < 8) {
                                        val oldNumber = text.substring(0, text.length - 1)
                                        findViewById<TextView>(R.id.salv_bqjttnf).text =
                                            "$oldNumber$number"
                                    }
                                }
                            } else {
                                if (deci[1].length < 8) {
                                    findViewById<TextView>(R.id.salv_bqjttnf).text = "$text$number"
                                }
                            }
                        } else {
                            if (deci[1].length < 8) {
                                findViewById<TextView>(R.id.salv_bqjttnf).text = "$text$number"
                            }
                        }
                    }
                } else if (text.contains("-")) {
                    val deci = text.split("-")
                    if (deci[1].contains(".")) {
                        if (deci[1].split(".")[1].length < 2) {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "$text$number"
                        }
                    } else {
                        if (deci[1].isNotEmpty()) {
                            val firstZero = deci[1].substring(0, 1)
                            if (firstZero == "0") {
                                if (number != "0") {
                                    if (deci[1].length < 8) {
                                        val oldNumber = text.substring(0, text.length - 1)
                                        findViewById<TextView>(R.id.salv_bqjttnf).text =
                                            "$oldNumber$number"
                                    }
                                }
                            } else {
                                if (deci[1].length < 8) {
                                    findViewById<TextView>(R.id.salv_bqjttnf).text = "$text$number"
                                }
                            }
                        } else {
                            if (deci[1].length < 8) {
                                findViewById<TextView>(R.id.salv_bqjttnf).text = "$text$number"
                            }
                        }
                    }
                } else {
                    // A plain decimal with no operator: "3.1" accepts one more digit and "3.14"
                    // accepts none.
                    if (text.split(".")[1].length < 2) {
                        findViewById<TextView>(R.id.salv_bqjttnf).text = "$text$number"
                    }
                }
            } else {
                if (text.contains("+")) {
                    val deci = text.split("+")
                    if (deci[1].isNotEmpty()) {
                        val firstZero = deci[1].substring(0, 1)
                        if (firstZero == "0") {
                            if (number != "0") {
                                if (deci[1].length < 8) {
                                    val oldNumber = text.substring(0, text.length - 1)
                                    findViewById<TextView>(R.id.salv_bqjttnf).text =
                                        "$oldNumber$number"
                                }
                            }
                        } else {
                            if (deci[1].length < 8) {
                                findViewById<TextView>(R.id.salv_bqjttnf).text = "$text$number"
                            }
                        }
                    } else {
                        if (deci[1].length < 8) {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "$text$number"
                        }
                    }
                } else if (text.contains("-")) {
                    val deci = text.split("-")
                    if (deci[1].isNotEmpty()) {
                        val firstZero = deci[1].substring(0, 1)
                        if (firstZero == "0") {
                            if (number != "0") {
                                if (deci[1].length < 8) {
                                    val oldNumber = text.substring(0, text.length - 1)
                                    findViewById<TextView>(R.id.salv_bqjttnf).text =
                                        "$oldNumber$number"
                                }
                            }
                        } else {
                            if (deci[1].length < 8) {
                                findViewById<TextView>(R.id.salv_bqjttnf).text = "$text$number"
                            }
                        }
                    } else {
                        if (deci[1].length < 8) {
                            findViewById<TextView>(R.id.salv_bqjttnf).text = "$text$number"
                        }
                    }
                } else {
                    // A plain integer accepts digits only while it is shorter than 8, so a 9th
                    // digit is ignored.
                    if (text.length < 8) {
                        findViewById<TextView>(R.id.salv_bqjttnf).text = "$text$number"
                    }
                }
            }
        }
        // The font size follows the final length: above 19 characters it is 15sp, otherwise 18sp.
        if(findViewById<TextView>(R.id.salv_bqjttnf).text.length>19){
            findViewById<TextView>(R.id.salv_bqjttnf).textSize = 15f
        }else{
            findViewById<TextView>(R.id.salv_bqjttnf).textSize = 18f
        }

    }

    /**
     * Evaluates a single "a+b" or "a-b" in the amount text, with an optional leading minus on a,
     * and writes the result rounded half-up to 2 decimals. An empty operand counts as zero, so
     * "5+" gives "5.00". The callers run it only when an operator is present; with no operator the
     * result stays 0.0 and shows as "0.00".
     */
    fun calculateNumber() {
        val text = findViewById<TextView>(R.id.salv_bqjttnf).text.toString()
        var priFlag: String
        priFlag = if (text.isNotEmpty()) text.substring(0, 1) else ""
        var result = 0.0
        if (priFlag == "-") {
            //负数运算
            val unsigned = text.substring(1, text.length)
            if (unsigned.contains("+")) {
                // split keeps the empty trailing piece, so index 1 exists even when the operator
                // is the last character.
                val calculateList = unsigned.split("+")
                var num1 = BigDecimal("-0.0")
                num1 = if (calculateList[0] == "") BigDecimal("-0.0") else BigDecimal("-" + calculateList[0])
                var num2: BigDecimal = BigDecimal("0.0")

                num2 = if (calculateList[1] == "") BigDecimal("0.0") else BigDecimal(calculateList[1])

                result = num1.add(num2).toDouble()
            }
            if (unsigned.contains("-")) {
                val calculateList = unsigned.split("-")
                var num1 = BigDecimal("-0.0")
                num1 = if (calculateList[0] == "") BigDecimal("-0.0") else BigDecimal("-" + calculateList[0])
                var num2: BigDecimal = BigDecimal(0.0)
                num2 = if (calculateList[1] == "") BigDecimal(0.0) else BigDecimal(calculateList[1])
                result = num1.subtract(num2).toDouble()
            }
        } else {
            // Unsigned text: "12-4.5" splits on "-" into 12 and 4.5 and gives 7.5, shown as
            // "7.50".
            if (text.contains("+")) {
                val calculateList = text.split("+")
                var num1: BigDecimal = BigDecimal("0.0")
                num1 = if (calculateList[0] == "") BigDecimal("0.0") else BigDecimal(calculateList[0])
                var num2: BigDecimal = BigDecimal("0.0")
                num2 = if (calculateList[1] == "") BigDecimal("0.0") else BigDecimal(calculateList[1])
                result = num1.add(num2).toDouble()
            }
            if (text.contains("-")) {
                val calculateList = text.split("-")
                var num1: BigDecimal = BigDecimal("0.0")
                num1 = if (calculateList[0] == "") BigDecimal("0.0") else BigDecimal(calculateList[0])
                var num2: BigDecimal = BigDecimal(0.0)
                num2 = if (calculateList[1] == "") BigDecimal(0.0) else BigDecimal(calculateList[1])
                result = num1.subtract(num2).toDouble()
            }
        }
        // The result is converted to an exact BigDecimal of the double and rounded half-up to 2
        // places. Example: 0.3 is stored as a double just below 0.3, and this rounding shows it as
        // "0.30".
        var formatResult = BigDecimal(result).setScale(2, BigDecimal.ROUND_HALF_UP)
        findViewById<TextView>(R.id.salv_bqjttnf).text = formatResult.toString()

    }

    /**
     * Posts a full scroll to the bottom onto the ScrollView's queue, so it runs on a later turn of
     * the UI thread instead of during the current call.
     */
    fun scrollToShow() {
        findViewById<ScrollView>(R.id.ynjysxn_goksd).post({
            findViewById<ScrollView>(R.id.ynjysxn_goksd).fullScroll(ScrollView.FOCUS_DOWN)
        })
    }

    /**
     * Returns the layout resource for this screen.
     */
    override fun setLayoutId(): Int {
        return R.layout.cqaodgq_yaaitcs_dviztw
    }
}
