/*
 * Shows the user's saved bus lines, grouped under city header rows, in one list rebuilt from
 * BusRecordStore. initData rebuilds the list. It runs again after a delete and whenever a
 * BusCollectChangedEvent arrives; the activity subscribes in initView and unsubscribes in
 * onDestroy. Tapping a row opens BusLineDetailActivity with the line's busLineId and cityCode, and
 * deleting removes the entry from the store and redraws.
 */
package com.melravia.ouwyxass.location

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.main.base.BaseActivity2
import com.galrovio.main.location.model.BusCollectChangedEvent
import com.galrovio.main.location.model.BusLine
import com.app.main.location.adapter.CollectListAdapter
import com.melravia.ouwyxass.rwyzhsjxa.location.BusRecordStore
import com.weather.utils.SpUtils
import com.weather.utils.StatusBarHelper
import com.weather.utils.ToastUtils
import com.app.ext.loadFull
import com.app.ext.loadInter
import com.app.ext.loadNative
import com.welmeno.bus.arrival.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收藏的车次
 */
class CollectBusActivity : BaseActivity2() {
    private val collectAdapter = CollectListAdapter()
    /**
     * Flat list that mixes header entries (a BusLine carrying only cityName) with the bus entries
     * that follow them.
     */
    private val collectBusList = mutableListOf<BusLine>()

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst1", true)
        loadNative(this, findViewById<FrameLayout>(R.id.feytqfl_nvqgs))

        StatusBarHelper.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.hnvtbu))
        StatusBarHelper.darkMode(this)
        // Must stay paired with the unregister in onDestroy, so events stop reaching the activity
        // after it is destroyed.
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.phbn).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.uswfep_rdci).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.uswfep_rdci).adapter = collectAdapter
        collectAdapter.itemClick = {
            loadInter(this) {
                val intent = Intent(this, BusLineDetailActivity::class.java)
                intent.putExtra("busLineId", it.busLineId)
                intent.putExtra("cityCode", it.cityCode)
                startActivity(intent)
                BusRecordStore.setBusCollect(it)
            }
        }
        collectAdapter.deleteCollect = {
            loadFull(this) {
                BusRecordStore.deleteBusCollect(it)
                ToastUtils.showShort("取消收藏成功")
                // The store has changed, so the list is rebuilt from it instead of removing the
                // row from the adapter.
                initData()
            }
        }
    }

    /**
     * Example: city A with two saved buses and city B with none gives [header A, bus 1, bus 2],
     * and B gets no header at all.
     */
    override fun initData() {
        collectBusList.clear()
        for (cityBusInfo in BusRecordStore.collectBusList()) {
            if (cityBusInfo.busList.size>0){
                collectBusList.add(BusLine(cityName = cityBusInfo.cityName))
                for (bus in cityBusInfo.busList) {
                    collectBusList.add(bus)
                }
            }

        }
        // With nothing saved, the empty-state layout replaces the list.
        if (collectBusList.size == 0) {
            findViewById<LinearLayout>(R.id.cgsibr_foqzpv).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.uswfep_rdci).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.cgsibr_foqzpv).visibility = View.GONE
            findViewById<RecyclerView>(R.id.uswfep_rdci).visibility = View.VISIBLE
            // The adapter gets this same list object, so the clear() at the top of initData also
            // empties the adapter's data.
            collectAdapter.setNewInstance(collectBusList)
            collectAdapter.notifyDataSetChanged()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.amlckm_vixikg_dvefqe
    }

    override fun onPause() {
        super.onPause()
        SpUtils.set("isFirst", true)

    }

    /**
     * Delivered on the main thread, so initData can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusCollectChangedEvent) {
        initData()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
