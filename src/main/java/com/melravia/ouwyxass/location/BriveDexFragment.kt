/*
 * Home bus screen. initView pads the header for the status bar, registers with EventBus and wires
 * the station list and five buttons, each of which hands a fresh action to
 * requireActivity().loadInter. initData starts an async AMap bus station search for the city held
 * in CurrentCityStore. The search callback turns the results into BusStation and BusLine models
 * and replaces the adapter's data. A CityChangedEvent reruns the search, while a
 * BusCollectChangedEvent only redraws the rows. The registration in initView is undone in
 * onDestroyView.
 */
package com.melravia.ouwyxass.location

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.busline.BusStationQuery
import com.amap.api.services.busline.BusStationResult
import com.amap.api.services.busline.BusStationSearch
import com.amap.api.services.core.AMapException
import com.app.ext.loadFull
import com.app.ext.loadInter
import com.app.main.base.BaseFragment
import com.app.main.location.adapter.BusStationAdapter
import com.brivedex.app.location.OpenBusLineDetailAction
import com.brivedex.app.location.ToggleBusCollectAction
import com.brivedex.app.location.OpenRecordQueryAction
import com.brivedex.app.location.OpenSettingsAction
import com.brivedex.app.location.OpenCollectBusAction
import com.brivedex.app.location.OpenBusLineSearchAction
import com.brivedex.app.location.OpenCitySelectAction
import com.galrovio.main.location.model.BusCollectChangedEvent
import com.galrovio.main.location.model.BusLine
import com.galrovio.main.location.model.BusStation
import com.galrovio.main.location.model.CityChangedEvent
import com.melravia.ouwyxass.rwyzhsjxa.location.CurrentCityStore
import com.weather.utils.ClickUtils
import com.weather.utils.StatusBarHelper
import com.welmeno.bus.arrival.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页公交：当前城市、城市里的站点及经过的线路（可收藏），入口：切换城市、搜索线路、我的收藏、设置、备案查询
 */
class BriveDexFragment : BaseFragment(), BusStationSearch.OnBusStationSearchListener {

    /**
     * One adapter lives as long as the fragment; init installs it on the list, and each search
     * result replaces its data.
     */
    private val stationAdapter = BusStationAdapter()

    override fun setLayoutResId(): Int {
        return R.layout.ajvre_brivedex_home
    }

    override fun initView() {
        StatusBarHelper.setPaddingSmart(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.hnvtbu))
        // Paired with unregister in onDestroyView, so both onEvent handlers only receive events
        // between those two points.
        EventBus.getDefault().register(this)
        init()
    }

    private fun init() {
        requireView().findViewById<RecyclerView>(R.id.rv_station).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_station).adapter = stationAdapter.apply {
            // The empty layout is shown whenever the adapter holds no stations, including after a
            // failed search.
            setEmptyView(R.layout.eqra_dfzkyh_wesqiw)
            // Tapping a station builds an OpenBusLineDetailAction for the fragment and that
            // station and passes it to loadInter.
            busStationItemClick = { bean ->
                requireActivity().loadInter(OpenBusLineDetailAction(this@BriveDexFragment, bean))
            }
            // Inside apply, this is the adapter, so ToggleBusCollectAction receives the adapter
            // rather than the fragment, unlike the detail action above.
            busStationCollectTodo = { bean, type ->
                requireActivity().loadFull(ToggleBusCollectAction(type, bean, this))
            }
        }
        onClick(requireView().findViewById<TextView>(R.id.tv_record)) { OpenRecordQueryAction(this) }
        onClick(requireView().findViewById<ImageView>(R.id.iv_settings)) { OpenSettingsAction(this) }
        onClick(requireView().findViewById<TextView>(R.id.tv_collect)) { OpenCollectBusAction(this) }
        onClick(requireView().findViewById<View>(R.id.ll_search)) { OpenBusLineSearchAction(this) }
        onClick(requireView().findViewById<TextView>(R.id.tv_city)) { OpenCitySelectAction(this) }
    }

    /**
     * action is a factory that is called on each accepted click, so every click gets a new action
     * object; ClickUtils.doubleClick drops clicks less than 500 ms after the last accepted one.
     */
    private fun onClick(view: View, action: () -> (() -> Unit)) {
        ClickUtils.doubleClick(view, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter(action())
            }
        })
    }

    override fun initData() {
        loadStations()
    }

    /** 查询当前城市的公交站点 */
    private fun loadStations() {
        val city = CurrentCityStore.currenCity
        // The header shows the stored city before the search starts, so it updates even if no
        // result ever comes back.
        requireView().findViewById<TextView>(R.id.tv_city).text = city
        try {
            // The query has an empty keyword plus the city. If creating or starting the search
            // throws AMapException, the exception is only printed and the list keeps its old data.
            val busStationSearch = BusStationSearch(requireContext(), BusStationQuery("", city))
            busStationSearch.setOnBusStationSearchListener(this)
            busStationSearch.searchBusStationAsyn()
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    override fun onBusStationSearched(result: BusStationResult?, rCode: Int) {
        // Results that arrive after onDestroyView are dropped.
        if (view == null) return
        val stations = ArrayList<BusStation>()
        // Only rCode 1000 with a non-null result fills the list. Any other outcome installs an
        // empty list, which shows the empty layout.
        if (rCode == 1000 && result != null) {
            val city = result.query.city
            for (station in result.busStations) {
                val lines = station.busLineItems.map {
                    // Both city arguments of each BusLine get the city taken from the query, so a
                    // search in one city tags every line with that city twice.
                    BusLine(it.busLineName, it.busLineId, it.originatingStation, it.terminalStation, city, city)
                }
                // toMutableList gives each station its own editable line list.
                stations.add(BusStation(station.busStationName, station.busStationId, lines.toMutableList()))
            }
        }
        // setNewInstance replaces the whole list, so stations from a previous city never mix with
        // the new ones.
        stationAdapter.setNewInstance(stations)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CityChangedEvent) {
        // Reruns the whole search; loadStations reads the new city from CurrentCityStore and
        // updates the header too.
        loadStations()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusCollectChangedEvent) {
        // Redraws the rows with the data already held; no new search is made.
        stationAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a later CityChangedEvent would still reach loadStations, whose requireView
        // throws once the view is gone.
        EventBus.getDefault().unregister(this)
    }
}
