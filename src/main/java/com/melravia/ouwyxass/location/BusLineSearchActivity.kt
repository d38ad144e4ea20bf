/*
 * Lets the user search bus lines by name within one city and open a line's detail screen. Edits in
 * dzgbx are debounced through a main-looper Handler. performSearch then either shows the saved
 * history from BusRecordStore, when the text is empty, or starts an asynchronous AMap line-name
 * query. That query is kept in busLineQuery so onBusLineSearched can ignore replies to earlier
 * queries. Matching lines become BusLine rows in searchBusList for BusLineAdapter, and tapping a
 * row records it in the history before the detail screen opens.
 */
package com.melravia.ouwyxass.location

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.services.busline.BusLineItem
import com.amap.api.services.busline.BusLineQuery
import com.amap.api.services.busline.BusLineResult
import com.amap.api.services.busline.BusLineSearch
import com.amap.api.services.core.AMapException
import com.app.main.base.BaseActivity2
import com.galrovio.main.location.model.BusLine
import com.app.feature.location.dialog.AdConfirmDialog
import com.app.main.location.adapter.BusLineAdapter
import com.melravia.ouwyxass.rwyzhsjxa.location.BusRecordStore
import com.welmeno.bus.arrival.R
import com.weather.utils.SpUtils
import com.weather.utils.ToastUtils
import com.weather.utils.ClickUtils
import com.weather.utils.StatusBarHelper
import com.app.ext.loadInter
import com.app.ext.loadNative
import kotlinx.android.synthetic.main.wfvza_ytcz.*

class BusLineSearchActivity : BaseActivity2(),
    BusLineSearch.OnBusLineSearchListener {
    // Holds the latest query; onBusLineSearched only renders a result whose query equals this one,
    // so a slow reply to older text cannot overwrite newer results.
    private var busLineQuery: BusLineQuery? = null
    private var busLineSearch: BusLineSearch? = null
    private var lineItems: List<BusLineItem>? = null
    // Page index sent with each query; searchLine resets it to 0, so every search asks for the
    // first page.
    private var currentpage = 0
    private var searchBusAdapter = BusLineAdapter() // 创建适配器实例
    // Rows given to the adapter; either replaced by the stored history list or cleared and
    // refilled from search results.
    private var searchBusList: MutableList<BusLine> = mutableListOf() // 创建搜索结果的公交列表
    // 创建一个 Handler
    private val handler: Handler = Handler(Looper.getMainLooper())
    // 定义延迟时间（例如 500 毫秒）
    private val delayMillis: Long = 500
    // Default city code, replaced in initData by the cityCode intent extra.
    private var cityCode = "010"

    override fun onPause() {
        super.onPause()
        SpUtils.set("isFirst",true)
    }
    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst1",true)

        loadNative(this,yoez)
    }

    override fun initData() {


        StatusBarHelper.setPaddingSmart(this, lcdk)
        StatusBarHelper.darkMode(this)
        // Read once here and reused for every query and for every BusLine row built from results.
        cityCode = intent.getStringExtra("cityCode").toString()
        ybvo.layoutManager = LinearLayoutManager(this)
        ybvo.adapter = searchBusAdapter // 设置适配器
        // The history write and the navigation run inside the block passed to loadInter, handing
        // the detail screen the line id and city code it reads.
        searchBusAdapter.itemClick = {

            loadInter(this){
                BusRecordStore.insertBusSerch(it)
                val intent = Intent(this, BusLineDetailActivity::class.java)
                intent.putExtra("busLineId", it.busLineId)
                intent.putExtra("cityCode", it.cityCode)
                startActivity(intent)
            }

        }

        ClickUtils.doubleClick(fajvJdussh,object :ClickUtils.OnEvent{
            override fun onEventClick() {
                finish()
            }

        })
        // Clearing history asks for confirmation first; on sure() the records are removed and
        // performSearch("") re-renders, now falling to the empty-history state.
        ClickUtils.doubleClick(pacpwj,object :ClickUtils.OnEvent{
            override fun onEventClick() {
                var adConfirmDialog = AdConfirmDialog(this@BusLineSearchActivity)
                adConfirmDialog.setOnSelectButtonListener(object : AdConfirmDialog.OnSelectListener {
                    override fun sure() {
                        BusRecordStore.cleanBusSerchList()
                        performSearch("")
                    }
                })

                adConfirmDialog.show()

            }
        })
        dzgbx.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Each edit cancels any pending search and schedules a new one 500 ms later, so typing
            // 3, 30, 300 in quick succession searches only 300. Clearing all callbacks is enough
            // because this handler carries nothing but these posts.
            override fun afterTextChanged(p0: Editable?) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    performSearch(p0.toString())
                },
                    delayMillis
                )

            }

        })
        // First render with empty text shows history or the empty message before any typing.
        performSearch("")
    }

    override fun setLayoutId(): Int {
        return R.layout.wfvza_ytcz
    }

    private fun performSearch(query: String) {
        System.out.println("搜索的内容是："+query)

        // Empty text never queries the service; it shows the history list with its clear control
        // if records exist, otherwise the empty-state view with its message.
        if (query.isEmpty()) {
            // 关键字为空
            if (BusRecordStore.busSerchList.size > 0) {
                cgsibrFoqzpv.visibility = View.GONE
                orewvvlMrtwy.visibility = View.VISIBLE
                pacpwj.visibility = View.VISIBLE
                searchBusList = BusRecordStore.busSerchList
                searchBusAdapter.setNewInstance(searchBusList)
                searchBusAdapter.notifyDataSetChanged()
            } else {
                cgsibrFoqzpv.visibility = View.VISIBLE
                orewvvlMrtwy.visibility = View.GONE
                hltykjcWigwd.text = "暂无搜索记录"
                pacpwj.visibility = View.GONE
            }
        } else {
            searchLine(query)
        }
    }

    /**
     * 显示搜索到的公交列表
     *
     * @param search
     */
    fun searchLine(search: String) {
        currentpage = 0
        busLineQuery = BusLineQuery(
            search,
            BusLineQuery.SearchType.BY_LINE_NAME,
            cityCode
        ) // 第一个参数表示公交线路名，第二个参数表示公交线路查询，第三个参数表示所在城市名或者城市区号

        // With page 0 and size 10, a search returns at most the first ten matches, and fewer after
        // the station filter in onBusLineSearched.
        busLineQuery?.pageSize = 10 // 设置每页返回多少条数据
        busLineQuery?.pageNumber = currentpage // 设置查询第一页
        // If building the search throws AMapException, the error is shown as a toast and the list
        // stays as it was.
        try {
            busLineSearch = BusLineSearch(this, busLineQuery)
            busLineSearch?.setOnBusLineSearchListener(this)
            // Returns at once; results arrive in onBusLineSearched because this activity is the
            // registered listener.
            busLineSearch?.searchBusLineAsyn() // 异步搜索公交线路
        } catch (e: AMapException) {
            e.printStackTrace()
            ToastUtils.showShort("线路查找失败：" + e.message)
        }
    }

    // 实现了高德地图公交线路搜索的异步回调接口
    // 公交线路及公交站点查询回调函数
    override fun onBusLineSearched(busLineResult: BusLineResult?, rCode: Int) {
        System.out.println("搜索 到达搜索成功这里")
        // 检查解析结果的错误码
        if (rCode == 1000) {
            System.out.println("搜索 到达搜索成功这里--------------1")
            if (busLineResult != null) {
                if (busLineResult.query != null) {
                    if (busLineResult.query == busLineQuery) {
                        System.out.println("搜索 到达搜索成功这里--------------2")
                        if (busLineResult.query.category == BusLineQuery.SearchType.BY_LINE_NAME
                            || busLineResult.query.category == BusLineQuery.SearchType.BY_LINE_ID
                        ) {
                            System.out.println("搜索 到达搜索成功这里--------------3")
                            // A page with at least one line replaces the list; otherwise the list
                            // is emptied and the no-result message is shown.
                            if (busLineResult.pageCount > 0 && busLineResult.busLines != null && busLineResult.busLines.size > 0) {
                                System.out.println("搜索 到达搜索成功这里--------------4")
                                lineItems = busLineResult.busLines
                                if (lineItems != null) {
                                    System.out.println("搜索 到达搜索成功这里-------------" + lineItems!!.size)
                                    searchBusList.clear()
                                    for (busLineItem in lineItems.orEmpty()) {
                                        // 确保 originatingStation 和 terminalStation 不为空
                                        if (!busLineItem.originatingStation.isNullOrEmpty() && !busLineItem.terminalStation.isNullOrEmpty()) {
                                            searchBusList.add(
                                                BusLine(
                                                    busLineItem.busLineName,
                                                    busLineItem.busLineId,
                                                    busLineItem.originatingStation,
                                                    busLineItem.terminalStation,
                                                    cityCode
                                                )
                                            )
                                        }
                                    }

                                    searchBusAdapter.setNewInstance(searchBusList)
                                    searchBusAdapter.notifyDataSetChanged()
                                    // Hides the history-clear control while search results are
                                    // shown.
                                    pacpwj.visibility = View.GONE
                                    cgsibrFoqzpv.visibility = View.GONE
                                    orewvvlMrtwy.visibility = View.VISIBLE
                                }
                            } else {
                                searchBusList.clear()
                                searchBusAdapter.setNewInstance(searchBusList)
                                searchBusAdapter.notifyDataSetChanged()
                                cgsibrFoqzpv.visibility = View.VISIBLE
                                hltykjcWigwd.text = "暂无相关结果,或关键词有误"
                                orewvvlMrtwy.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        } else {
            // 处理错误情况，可以输出相关的错误日志或者信息
            ToastUtils.showShort("线路查找失败，错误码为:" + rCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending debounced search so it cannot run performSearch after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
