/*
 * Shows one month of ledger entries held in DataCache under the key "billInfoList", starting with
 * the current month. initView builds the swipe-to-delete list over the shared dataList and loads
 * the month named by chooseMonth. setListData turns that month's MonthBillBean into income and
 * expense totals plus a flat list of day rows, each followed by its bill rows. Pulling up moves
 * chooseMonth back to an earlier cached month, and the isRefresh and isLoadMore flags, which must
 * be set before setListData runs, pick the slide-in animation. Taps, deletions, refresh, month
 * picking and adding a bill are each wrapped in an action object handed to loadInter.
 */
package com.gartavia.ledger

import android.content.Intent
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartavia.ledger.cache.DataCache
import com.gartavia.ledger.main.bean.BillInfo
import com.gartavia.ledger.main.bean.BillListItem
import com.gartavia.ledger.main.bean.MonthBillBean
import com.app.main.base.BaseFragment
import com.welmeno.bus.arrival.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.weather.utils.ClickUtils
import com.weather.utils.SpUtils
import com.weather.utils.StatusBarHelper
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.app.ext.loadInter
import com.app.ext.loadNative
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 月度账单
 */
class MonthBillFragment : BaseFragment() {
    override fun setLayoutResId(): Int {
         return R.layout.pcbb_fxcmr_qcln
    }
    /**
     * Month shown, as a "yyyy-MM" string; refreshLocalData matches cached BillInfo.date against
     * it, and load-more moves it to earlier months.
     */
    var chooseMonth = ""
    /**
     * Created in initView over dataList; initData assigns its itemListener through ?., so that
     * assignment is skipped unless initView has run first.
     */
    var acountMonthBillAapter: BillSectionAdapter? = null;
    /**
     * Flat rows shared with the adapter: setListData clears and refills this same list instead of
     * replacing it, so the adapter keeps seeing it. Positions from the swipe menu and itemListener
     * index into it.
     */
    var dataList: MutableList<BillListItem> = ArrayList()
    /**
     * Set to the month before the current one in initView, then replaced by
     * MonthBillBean.lastMonth, or "" when that is null or empty, each time setListData runs.
     */
    var lastMonth:String = ""
    var nextMonth = ""

    /**
     * Read only by setListData: isRefresh chooses the drop-in animation from above and isLoadMore
     * the rise from below; with both false the month is shown with no animation.
     */
    var isRefresh = false
    var isLoadMore = false
    override fun initView() {

        // Arms the one-time step in onResume, which clears this flag after using it.
        SpUtils.set("isFirst3", true)
        StatusBarHelper.setPaddingSmart(requireActivity(), requireView().findViewById(R.id.kanbkzz))
        val calendar = Calendar.getInstance()
        // Month-precision format shared by chooseMonth, lastMonth, nextMonth and compareDate, so
        // cached dates must use the same yyyy-MM shape to match.
        val format = SimpleDateFormat("yyyy-MM")
        var curDate = format.format(calendar.getTime()) //当前日期
        chooseMonth = curDate
        // Splits into the year and the two-digit month for the two header TextViews.
        val split = curDate.split("-")
        requireView().findViewById<TextView>(R.id.oihz).setText(split[0])
        requireView().findViewById<TextView>(R.id.bwtp).setText(split[1])
        //上个月
        val calendar1 = Calendar.getInstance()
        // Calendar.add rolls the year, so going back from January gives December of the year
        // before.
        calendar1.add(Calendar.MONTH, -1)
        lastMonth = format.format(calendar1.getTime()) //上一个月
        //下个月
        val calendar2 = Calendar.getInstance()
        calendar2.add(Calendar.MONTH, 1)
        nextMonth = format.format(calendar2.getTime()) //下一个月
        Log.d("MonthBillFragment", "$lastMonth...." + nextMonth)

        //列表
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).setLayoutManager(linearLayoutManager)
        // Adds one right-hand 删除 item to each row; its 67dp width goes through dp2px, e.g. 67 ×
        // density 2.75 + 0.5 = 184.75, truncated to 184 px.
        requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
                rightMenu.addMenuItem(
                    SwipeMenuItem(activity).setBackgroundColor(resources.getColor(R.color.fiquc_fjou))
                        .setText("删除")
                        .setTextColor(resources.getColor(R.color.apqmufo))
                        .setWidth(dp2px(67f))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                ) // 各种文字和图标属性设置。
        }
        requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).setOnItemMenuClickListener(object : OnItemMenuClickListener {
            override fun onItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
                // Closes the swiped-open menu first, so the row is not left open whatever the
                // handed-off action does.
                menuBridge.closeMenu()
                MobclickAgent.onEvent(activity, "deleteBill")
                // adapterPosition indexes dataList, which mixes day rows and bill rows, so
                // DeleteBillAction receives the row position rather than an index among bills
                // only.
                loadInter(requireActivity(),DeleteBillAction(this@MonthBillFragment,adapterPosition))//调用广告
            }
        })
        acountMonthBillAapter  = BillSectionAdapter(dataList)
        requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).adapter = acountMonthBillAapter
        

        // Runs last, after the adapter is attached, so setListData can notify it.
        refreshLocalData()//刷新本地数据
    }
    fun refreshLocalData() {
        // Reads the whole cached month list each time; null means nothing is cached.
        val billInfoList = DataCache.getInstance().getDataList<BillInfo>("billInfoList")
        var isMonthFound = false
        if (billInfoList != null) {//缓存中currentMonth该月的账单
            // Every entry whose date equals chooseMonth goes through setListData, and since that
            // clears dataList first, the last match wins. A matching entry whose jzHomeBillBean is
            // null throws here.
            for (billInfo in billInfoList) {
                if (billInfo.date.equals(chooseMonth)) {
                    setListData(billInfo.jzHomeBillBean!!)
                    isMonthFound = true
                }
            }
        } else {//不存在
            requireView().findViewById<TextView>(R.id.gtvprzv_hsnad).setText("0")//收入
            requireView().findViewById<TextView>(R.id.pbrgw).setText("0")//支出
        }
        // Covers both a null cache and a cache with no entry for chooseMonth: it empties and hides
        // the list, shows the hjibddj placeholder and zeroes both totals.
        if (!isMonthFound) {//不存在
            requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).removeAllViews()
            requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.hjibddj).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.gtvprzv_hsnad).setText("0")//收入
            requireView().findViewById<TextView>(R.id.pbrgw).setText("0")//支出
        }
        // Ends both indicators whichever gesture led here, including calls from initView and
        // onActivityResult where none is running.
        requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).finishRefresh()
    }
    //判断两个日期的先后(第一个日期是否在第二个日期之前)
    fun compareDate(nowDate: String, compareDate: String): Boolean {
        val format = SimpleDateFormat("yyyy-MM")
        try {
            val now = format.parse(nowDate)
            val compare = format.parse(compareDate)
            return now.before(compare)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) { // 上拉加载
                loadInter(requireActivity(),NoOpLoadMoreAction)//调用广告
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {//下拉刷新
                loadInter(requireActivity(),RefreshBillListAction(this@MonthBillFragment))//调用广告
            }
        })
        // Load-more then fires only on an explicit pull-up, not on reaching the end of the list.
        requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setEnableAutoLoadMore(false)
        // Pull-up steps to an earlier cached month; the flags are set so that setListData plays
        // the rise-from-below animation.
        requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setOnLoadMoreListener { refreshlayout -> //向时间早的月份加载
            isRefresh = false
            isLoadMore = true
            val billInfoList = DataCache.getInstance().getDataList<BillInfo>("billInfoList")
            var nextDate = ""
            if (billInfoList != null) {//从缓存中寻找该月
                // Each earlier entry overwrites nextDate, so the one kept is the last earlier
                // entry in cache order; it is the month just before chooseMonth only when the
                // cache lists months in ascending order.
                for (billInfo in billInfoList) {
                    if (chooseMonth != billInfo.date && compareDate(billInfo.date, chooseMonth)) {
                        nextDate = billInfo.date
                    }
                }
                // With no earlier month, chooseMonth stays as it is and only the indicators are
                // closed.
                if (nextDate.length > 0) {//向前赋值
                    chooseMonth = nextDate
                    val split = nextDate.split("-")
                    requireView().findViewById<TextView>(R.id.oihz).setText(split[0])
                    requireView().findViewById<TextView>(R.id.bwtp).setText(split[1])
                    refreshLocalData()//加载
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).finishRefresh()
                }
            } else {//不存在
                // With no cache at all, the empty state is shown directly, without going through
                // refreshLocalData.
                requireView().findViewById<TextView>(R.id.gtvprzv_hsnad).setText("0")//收入
                requireView().findViewById<TextView>(R.id.pbrgw).setText("0")//支出
                requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.hjibddj).visibility = View.VISIBLE

                requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).finishRefresh()
            }
        }
        //点击账单
        acountMonthBillAapter?.itemListener = { pos ->
            val get = dataList.get(pos)
            if (get.userAccountBook != null) {
                // Only rows that carry a userAccountBook open the detail action; taps on other
                // rows are ignored.
                loadInter(requireActivity(),OpenBillDetailAction(get,this@MonthBillFragment))//调用广告
            }
        }
        ClickUtils.doubleClick(requireView().findViewById<ImageView>(R.id.pvfmewq),object : ClickUtils.OnEvent{
            override fun onEventClick() {//记一笔
                loadInter(requireActivity(),OpenAddBillAction(this@MonthBillFragment))//调用广告
            }
        })
        ClickUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.fjlvnni_vveubw),object : ClickUtils.OnEvent{
            override fun onEventClick() {//选择日期
                MobclickAgent.onEvent(activity, "chooseMonth")
                loadInter(requireActivity(),ShowMonthPickerAction(this@MonthBillFragment))//调用广告
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 reloads chooseMonth from the cache; clearing both flags makes
        // setListData redraw without animation.
        if (requestCode == 100) {//更新账单等
            isRefresh = false
            isLoadMore = false
            refreshLocalData()
        }
    }

    /**
     * Rebuilds all display state for one month; callers set isRefresh or isLoadMore beforehand to
     * pick the animation.
     */
    fun setListData(data: MonthBillBean) {
        dataList.clear()
        requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).removeAllViews()
        //月收入额
        var str1 = data.totalIncomeAmount.toString()
        // Only the exact strings "0.0" and "0.00" collapse to "0"; any other value is shown in its
        // toString form.
        if (str1=="0.0"||str1=="0.00") {
            str1 = "0"
        }
        requireView().findViewById<TextView>(R.id.gtvprzv_hsnad).setText(str1)
        // Size steps on string length: over 10 chars gives 16, 9–10 chars gives 19, and anything
        // shorter gives 25. For example, "123456.78" has 9 chars, so the size is 19.
        if (data.totalIncomeAmount.toString().length>10) {
            requireView().findViewById<TextView>(R.id.gtvprzv_hsnad).setTextSize(16f)
        } else if(data.totalIncomeAmount.toString().length>8) {
            requireView().findViewById<TextView>(R.id.gtvprzv_hsnad).setTextSize(19f)
        } else {
            requireView().findViewById<TextView>(R.id.gtvprzv_hsnad).setTextSize(25f)
        }
        //支出额
        var str2 = data.totalExpenditureAmount.toString()
         if (str2=="0.0" ||str2=="0.00") {
            str2 = "0"
        }
        requireView().findViewById<TextView>(R.id.pbrgw).setText(str2)
        if (data.totalExpenditureAmount.toString().length>10) {
            requireView().findViewById<TextView>(R.id.pbrgw).setTextSize(16f)
        } else if(data.totalExpenditureAmount.toString().length>8) {
            requireView().findViewById<TextView>(R.id.pbrgw).setTextSize(19f)
        } else {
            requireView().findViewById<TextView>(R.id.pbrgw).setTextSize(25f)
        }
        //上下月
        if (data.lastMonth.isNullOrEmpty()) {
            lastMonth = ""
        } else {
            lastMonth = data.lastMonth
        }
        if (data.nextMonth.isNullOrEmpty()) {
            nextMonth = ""
        } else {
            nextMonth = data.nextMonth
        }
        //账单
        val list = data.dailyBillDetailList!!
        if (list.isNotEmpty()) {
            // Flattens each day into one day row followed by its bill rows; e.g. days with 2 and 0
            // bills give 4 rows: day, bill, bill, day.
            for (dailyBillDetail in list) {
                val billListItem = BillListItem(true,dailyBillDetail)
                dataList.add(billListItem)
                val jzBillBeans = dailyBillDetail.userAccountBooks
                if (jzBillBeans != null && jzBillBeans.isNotEmpty()) {
                    for (jzBillBean in jzBillBeans) {
                        val billListItem = BillListItem(jzBillBean)
                        dataList.add(billListItem)
                    }
                }
            }
        }
        // An empty month hides the list and shows the hjibddj placeholder instead.
        if (dataList.size > 0) {
            requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.hjibddj).visibility = View.GONE
        } else {
            requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.hjibddj).visibility = View.VISIBLE
        }
        //adpter
        acountMonthBillAapter!!.notifyDataSetChanged()
        //动画
        val view:View = requireView().findViewById(R.id.dcruqph_zjbv)
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        var height = requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).measuredHeight
        var dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        var width = dm.widthPixels
        var height2 = dm.heightPixels
        // Drops the list in from 1000 px above over 400 ms. While it runs, pull gestures are
        // disabled and header and footer heights are zeroed; all are restored, at heights of 100,
        // when it ends.
        if (isRefresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setEnableRefresh(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setEnableLoadMore(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setHeaderHeight(0f)
            requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setFooterHeight(0f)
            val translateAnimation = TranslateAnimation(0f, 0f, -1000f, 0f)
            translateAnimation.setDuration(400)
            translateAnimation.setFillEnabled(true)
            translateAnimation.setFillAfter(true)
            translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setEnableRefresh(true)
                    requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setEnableLoadMore(true)
                    requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setHeaderHeight(100f)
                    requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setFooterHeight(100f)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).setAnimation(translateAnimation)
            // startNow begins the animation set on the list at once; scrollToPosition(0) shows the
            // new month from its first row.
            translateAnimation.startNow()
            requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).scrollToPosition(0)
        }
        if (isLoadMore) {
            requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setEnableRefresh(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setEnableLoadMore(false)
            // Starts 300 px short of the screen height below its place, e.g. height2 1920 gives a
            // 1620 px offset, and slides up over 400 ms. Only the gesture switches are toggled
            // here; header and footer sizes are left alone.
            val translateAnimation = TranslateAnimation(0f, 0f, (height2 - 300).toFloat(), 0f)
            translateAnimation.setDuration(400)
            translateAnimation.setFillEnabled(true)
            translateAnimation.setFillAfter(true)
            translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setEnableLoadMore(true)
                    requireView().findViewById<SmartRefreshLayout>(R.id.rgiv).setEnableRefresh(true)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).setAnimation(translateAnimation)
            translateAnimation.startNow()
            requireView().findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).scrollToPosition(0)
        }
    }
    /**
     * Scales by system density and adds 0.5 before truncating, e.g. 10dp at density 3.0 gives
     * 30.5, which becomes 30 px.
     */
    fun dp2px(dpValue: Float): Int {
        val scale: Float = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    override fun onResume() {
        super.onResume()
        // isFirst3 is set true in initView, so this runs on the first resume after it and then
        // clears the flag, filling the oeaqwfh FrameLayout once per initView.
        if (SpUtils.getBoolean("isFirst3")) {
            SpUtils.set("isFirst3", false)
            requireActivity().loadNative(requireView().findViewById<FrameLayout>(R.id.oeaqwfh))//调用广告
        }
    }
}
