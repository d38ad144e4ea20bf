/*
 * Shows the detail page for one bus line. It reads a line id and city code from the intent and
 * runs an async AMap bus-line search by that id. It fills the name, origin and terminal views, and
 * draws the first result's overlay half a second later. It then runs a bus route search between
 * the first and last coordinates of that line. From the result it keeps the station names of the
 * step whose line id matches, framed by the origin and terminal texts, in a horizontal list. A
 * collect toggle writes to BusRecordStore and posts BusCollectChangedEvent, and the map view's
 * lifecycle is forwarded from the activity callbacks.
 */
package com.melravia.ouwyxass.location

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.Marker
import com.amap.api.services.busline.BusLineItem
import com.amap.api.services.busline.BusLineQuery
import com.amap.api.services.busline.BusLineResult
import com.amap.api.services.busline.BusLineSearch
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.app.main.base.BaseActivity2
import com.galrovio.main.location.overlay.BusLineOverlay
import com.galrovio.main.location.model.BusCollectChangedEvent
import com.galrovio.main.location.model.BusLine
import com.app.main.location.adapter.LineStationAdapter
import com.melravia.ouwyxass.rwyzhsjxa.location.BusRecordStore
import com.melravia.ouwyxass.rwyzhsjxa.location.CurrentCityStore
import com.welmeno.bus.arrival.R
import com.weather.utils.ClickUtils
import com.weather.utils.SpUtils
import com.weather.utils.StatusBarHelper
import com.weather.utils.ToastUtils
import com.app.ext.loadFull
import com.app.ext.loadInter
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the listener for bus-line search, route search, marker clicks and info windows. The
 * marker and info-window methods only return defaults.
 */
class BusLineDetailActivity : BaseActivity2(), BusLineSearch.OnBusLineSearchListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {
    /**
     * The only route type searchRouteResult acts on, and the one showInfo always passes.
     */
    private val ROUTE_TYPE_BUS = 1
    override fun setLayoutId(): Int {
        return R.layout.lloi_teermn
    }

    /**
     * Both ids come from the intent and may be null. The collect lookup turns null into an empty
     * string, but BusLineQuery and BusRouteQuery receive them as they are.
     */
    var busLineId: String? = null
    var cityCode: String? = null
    /**
     * Bus lines from the latest accepted search result; only the first one is shown and drawn.
     */
    private var lineItems: List<BusLineItem>? = null
    /**
     * Kept so onBusLineSearched can accept only the result whose query equals this one.
     */
    private var busLineQuery: BusLineQuery? = null
    private var mapView: MapView? = null
    private var aMap: AMap? = null
    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst1",true)
        findViewById<ImageView>(R.id.phbn).setOnClickListener({ v: View? -> finish() })
        busLineId = intent.getStringExtra("busLineId")
        cityCode = intent.getStringExtra("cityCode")
        println("传过来数据busLineId" + busLineId + "----cityCode" + cityCode)
        // The collect state must be read before the icon is chosen, so the icon matches what
        // BusRecordStore already holds.
        isCollect = BusRecordStore.judgeBusIsCollect(cityCode ?: "", busLineId ?: "")
        if (isCollect) findViewById<AppCompatImageView>(R.id.bdodhc).setImageResource(R.mipmap.rfdflaw_xmzbr) else findViewById<AppCompatImageView>(R.id.bdodhc).setImageResource(R.mipmap.jonokix_wvvnra)
        // 获取地图控件引用
        mapView = findViewById<MapView>(R.id.salbxq_nnkzy)
        // 在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView!!.onCreate(savedInstanceState)
        // Runs after mapView.onCreate because init reads mapView.map and then starts the line
        // search, whose callbacks draw on that map.
        init()
        // The adapter is attached empty here; its data arrives later from onBusRouteSearched.
        findViewById<RecyclerView>(R.id.ouoq_zrhkq).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        findViewById<RecyclerView>(R.id.ouoq_zrhkq).setAdapter(busDetailAdapter)

        //反向线路
        ClickUtils.doubleClick(findViewById<AppCompatImageView>(R.id.zfjng_pbmrdf), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter {
                    // Swaps the origin and terminal texts and shows the stations in reverse. For
                    // example, [A, B, C] makes the origin C and the terminal A and lists C, B, A,
                    // and a second tap flips it back. An empty list leaves everything unchanged.
                    // asReversed returns a view over the same storage, so later clear and add
                    // calls work on that storage through the view.
                    if (stationList.size > 0) {
                        findViewById<AppCompatTextView>(R.id.qrqk).setText(stationList.get(stationList.size - 1))
                        findViewById<AppCompatTextView>(R.id.ykjnzhn).setText(stationList.get(0))
                        stationList = stationList.asReversed()
                        busDetailAdapter.setNewInstance(stationList)
                        busDetailAdapter.setRandomIndex(stationList.size)
                        findViewById<RecyclerView>(R.id.ouoq_zrhkq).smoothScrollToPosition(0)
                    }
                }
            }
        })

        // 收藏
        ClickUtils.doubleClick(findViewById<AppCompatImageView>(R.id.bdodhc), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                loadFull {
                    collectEvent()
                }
            }
        })

        loadInter(NoOpDetailOpenAction)
    }

    /**
     * Toggles the collect state, its icon and the stored record, then posts BusCollectChangedEvent
     * in both branches so other screens can refresh. A collected entry takes the name, origin and
     * terminal from the views as currently shown, so after a reverse tap the two ends are stored
     * swapped.
     */
    fun collectEvent() {
        if (isCollect) {
            //取消收藏
            isCollect = false
            ToastUtils.showShort("取消收藏成功")
            findViewById<AppCompatImageView>(R.id.bdodhc).setImageResource(R.mipmap.jonokix_wvvnra)
            // The stored city name is read before the record is deleted, so a re-collect in the
            // same session reuses it.
            busCityName = BusRecordStore.getBusCityName(cityCode.toString(), busLineId.toString())
            val busLine = BusLine(busLineId = busLineId, cityCode = cityCode)
            BusRecordStore.deleteBusCollect(busLine)
            EventBus.getDefault().post(BusCollectChangedEvent())
        } else {
            //收藏
            isCollect = true
            ToastUtils.showShort("收藏成功")
            findViewById<AppCompatImageView>(R.id.bdodhc).setImageResource(R.mipmap.rfdflaw_xmzbr)
            // busCityName stays empty until an uncollect has loaded it; in that case the current
            // city from CurrentCityStore is stored instead.
            if (busCityName.isEmpty()) {
                BusRecordStore.setBusCollect(BusLine(findViewById<TextView>(R.id.vdvecjo_unckeni).text.toString(), busLineId, findViewById<AppCompatTextView>(R.id.qrqk).text.toString(), findViewById<AppCompatTextView>(R.id.ykjnzhn).text.toString(), cityCode, CurrentCityStore.currenCity))
            } else {
                BusRecordStore.setBusCollect(BusLine(findViewById<TextView>(R.id.vdvecjo_unckeni).text.toString(), busLineId, findViewById<AppCompatTextView>(R.id.qrqk).text.toString(), findViewById<AppCompatTextView>(R.id.ykjnzhn).text.toString(), cityCode, busCityName))
            }
            EventBus.getDefault().post(BusCollectChangedEvent())
        }
    }

    /**
     * 初始化AMap对象
     */
    private fun init() {
        // The null guard means the map listeners are set only once.
        if (aMap == null) {
            aMap = mapView!!.map
            setUpMap()
        }
        // The RouteSearch is created before the line search starts, because showInfo, reached from
        // the line-search callback, calls it through mRouteSearch!!.
        try {
            mRouteSearch = RouteSearch(this)
            mRouteSearch!!.setRouteSearchListener(this)
        } catch (e: AMapException) {
            e.printStackTrace()
        }
        requestBusInfoById()
    }

    /**
     * 设置一些amap的属性
     */
    private fun setUpMap() {
        aMap!!.setOnMarkerClickListener(this)
        aMap!!.setInfoWindowAdapter(this)
    }

    /**
     * Empty until collectEvent loads it while uncollecting; it chooses the city name used for a
     * later collect.
     */
    var busCityName = ""
    fun requestBusInfoById() {
        // Searches by line id within cityCode; the query object is kept for the identity check in
        // the callback.
        busLineQuery = BusLineQuery(busLineId, BusLineQuery.SearchType.BY_LINE_ID, cityCode)
        try {
            val busLineSearch = BusLineSearch(this, busLineQuery)
            busLineSearch.setOnBusLineSearchListener(this)
            // Asynchronous; the result comes back in onBusLineSearched.
            busLineSearch.searchBusLineAsyn()
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        StatusBarHelper.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.hnvtbu))
        StatusBarHelper.darkMode(this)
    }

    private var busLineResult: BusLineResult? = null
    /**
     * Bound to the main looper so the delayed overlay drawing runs on the UI thread. onDestroy
     * clears it, so a pending draw cannot run after the map is destroyed.
     */
    private val overlayHandler = Handler(Looper.getMainLooper())
    override fun onBusLineSearched(result: BusLineResult?, rCode: Int) {
        // Only code 1000 goes on; any other code is shown in a toast. A null result or one from
        // another query gets the no-data toast. A category other than by-id or by-name does
        // nothing.
        if (rCode == 1000) {
            if (result != null && result.query != null && result.query == busLineQuery) {
                if (result.query
                                .category == BusLineQuery.SearchType.BY_LINE_ID || result.query
                                .category == BusLineQuery.SearchType.BY_LINE_NAME
                ) {
                    // Clears old overlays before the new line is drawn.
                    aMap?.clear() // 清理地图上的所有覆盖物
                    busLineResult = result
                    lineItems = busLineResult!!.busLines
                    if (lineItems != null) {
                        if (lineItems!!.size > 0) { // 默认显示第一条公交线路的信息，和路线规划
                            showInfo(lineItems!!.get(0), 1)
                            // Draws the overlay 500 ms after showInfo. It removes, adds, then
                            // calls zoomToSpan on a fresh BusLineOverlay for the first line item.
                            overlayHandler.postDelayed({
                                val busLineOverlay = BusLineOverlay(this@BusLineDetailActivity, aMap, lineItems!!.get(0))
                                busLineOverlay.removeFromMap()
                                busLineOverlay.addToMap()
                                busLineOverlay.zoomToSpan()
                            }, 500)
                        }
                    }
                }
            } else {
                ToastUtils.showShort("对不起，没有搜索到相关数据！")
            }
        } else {
            ToastUtils.showShort("线路查找失败，错误码为:$rCode")
        }
    }

    /**
     * 查询公交线路 后展示公交线路的一些信息
     */
    fun showInfo(busLineItem: BusLineItem, type: Int) {
        // Cuts the line name at the first "(", so "3路(A--B)" shows as "3路". The catch falls back
        // to the full name.
        try {
            val split = busLineItem.getBusLineName().split("(")
            findViewById<TextView>(R.id.vdvecjo_unckeni).setText(split[0])
        } catch (e: Exception) {
            findViewById<TextView>(R.id.vdvecjo_unckeni).setText(busLineItem.getBusLineName())
        }

        findViewById<AppCompatTextView>(R.id.qrqk).setText(busLineItem.getOriginatingStation())
        findViewById<AppCompatTextView>(R.id.ykjnzhn).setText(busLineItem.getTerminalStation())
        // The first and last path coordinates become the route endpoints. If the path list is
        // empty, no route search runs and the station list stays empty.
        val pathPlatformList = busLineItem.directionsCoordinates
        if (pathPlatformList.size > 0) {
            val platform = pathPlatformList[0]
            val endPoint = pathPlatformList[pathPlatformList.size - 1]
            searchRouteResult(ROUTE_TYPE_BUS, 0, platform, endPoint)
        }
    }

    private var mRouteSearch: RouteSearch? = null
    /**
     * showInfo calls this with mode 0; any route type other than ROUTE_TYPE_BUS does nothing.
     */
    fun searchRouteResult(routeType: Int, mode: Int, mStartPoint: LatLonPoint, mEndPoint: LatLonPoint) {
        val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)
        // 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
        if (routeType == ROUTE_TYPE_BUS) {
            val query = RouteSearch.BusRouteQuery(fromAndTo, mode, cityCode, 0)
            // 异步路径规划公交模式查询
            mRouteSearch!!.calculateBusRouteAsyn(query)
        }
    }

    override fun onResume() {
        super.onResume()
        // 在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        // 在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView!!.onPause()
        // Writes the "isFirst" flag as false on every pause.
        SpUtils.set("isFirst",false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView!!.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending overlay draw before the map is destroyed.
        overlayHandler.removeCallbacksAndMessages(null)
        // 在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView!!.onDestroy()
    }

    /**
     * Starts false and is replaced in initView from BusRecordStore.
     */
    private var isCollect = false
    var busDetailAdapter = LineStationAdapter()
    /**
     * Filled by onBusRouteSearched and replaced by a reversed view when the reverse button is
     * tapped.
     */
    var stationList: MutableList<String> = ArrayList()

    /**
     * 公交路线规划的回调
     */
    private var mBusRouteResult: BusRouteResult? = null
    /**
     * Rebuilds stationList from the route result. For each path made of exactly one step, it looks
     * for the bus line in that step whose id equals busLineId and appends its pass stations. The
     * break only leaves the loop over bus lines. For example, pass stations [B, C] with origin A
     * and terminal D become A, B, C, D.
     */
    override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {
        if (errorCode == 1000) {
            if (result != null && result.paths != null) {
                if (result.paths.size > 0) {
                    mBusRouteResult = result
                    // Cleared first so a repeated search does not append to old stations.
                    stationList.clear()
                    for (busPath in mBusRouteResult!!.paths) { //每一个路段 公交 步行 地铁 换乘
                        for (busStep in busPath.steps) {
                            if (busPath.steps.size == 1) { //无换乘
                                for (busLine in busStep.busLines) { //多少个线路
                                    if (busLine.busLineId == busLineId) { //线路id一样
                                        for (busStation in busLine.passStations) {
                                            val busStationName = busStation.busStationName
                                            stationList.add(busStationName)
                                        }
                                        break //跳出路线
                                    }
                                }
                            }
                        }
                    }
                    println("规划路线--找到站点个数结束---" + stationList.size)
                    // With no matching stations, the pjou_ahlpks layout is shown and both the list
                    // and the map are hidden.
                    if (stationList.size == 0) {
                        findViewById<LinearLayout>(R.id.pjou_ahlpks).setVisibility(View.VISIBLE)
                        findViewById<RecyclerView>(R.id.ouoq_zrhkq).setVisibility(View.GONE)
                        findViewById<MapView>(R.id.salbxq_nnkzy).setVisibility(View.GONE)
                    } else {
                        findViewById<LinearLayout>(R.id.pjou_ahlpks).setVisibility(View.GONE)
                        findViewById<RecyclerView>(R.id.ouoq_zrhkq).setVisibility(View.VISIBLE)
                        findViewById<MapView>(R.id.salbxq_nnkzy).setVisibility(View.VISIBLE)
                        // Origin and terminal are taken from the texts showInfo set, so showInfo
                        // must have run first.
                        stationList.add(0, findViewById<AppCompatTextView>(R.id.qrqk).text.toString().trim())
                        stationList.add(findViewById<AppCompatTextView>(R.id.ykjnzhn).text.toString().trim())
                        busDetailAdapter.setNewInstance(stationList)
                        busDetailAdapter.setRandomIndex(stationList.size)
                    }
                } else {
                    // A success code with zero paths gets the same empty layout as finding no
                    // matching stations.
                    findViewById<LinearLayout>(R.id.pjou_ahlpks).setVisibility(View.VISIBLE)
                    findViewById<RecyclerView>(R.id.ouoq_zrhkq).setVisibility(View.GONE)
                    findViewById<MapView>(R.id.salbxq_nnkzy).setVisibility(View.GONE)
                }
            } else {
                ToastUtils.showShort("对不起，没有搜索到相关数据！")
            }
        } else {
            ToastUtils.showShort("线路查找失败，错误码为:$errorCode")
        }
    }

    /**
     * Only bus route queries are issued, so the drive, walk and ride callbacks are left empty.
     */
    override fun onDriveRouteSearched(driveRouteResult: DriveRouteResult?, i: Int) {}
    override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, i: Int) {
    }

    override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, i: Int) {
    }

    /**
     * Returning null here and in getInfoContents, and false from onMarkerClick, leaves the map
     * SDK's default handling.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        return null
    }

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        return false
    }
}
