/*
 * Shows hot cities in a three-column grid, filled once in initView from CityUtils.getHotCites.
 * Tapping a city stores it as CurrentCityStore.currenCity, posts CityChangedEvent(4) and finishes
 * the host activity. HotCityAdapter marks the cell whose name equals the current city as selected.
 */
package com.melravia.ouwyxass.location

import android.os.Handler
import android.os.Looper
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.app.main.base.BaseFragment
import com.galrovio.main.location.model.CityChangedEvent
import com.melravia.ouwyxass.rwyzhsjxa.location.CurrentCityStore
import com.welmeno.bus.arrival.R
import com.ui.decoration.SpaceItemDecoration
import com.zalvelia.plsiowux.CityItem
import com.weather.utils.CityUtils
import com.weather.utils.DensityUtils
import com.weather.utils.GsonUtils
import com.weather.utils.StringUtils

import org.greenrobot.eventbus.EventBus

class HotCityFragment : BaseFragment() {
    /**
     * Created lazily on first access, which happens in initView.
     */
    private val adapter: HotCityAdapter by lazy { HotCityAdapter(R.layout.ecjhb_gzcsclm_mmkr) }

    private val mHandler = Handler(Looper.getMainLooper())
    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.lqjxmyu).layoutManager = GridLayoutManager(context, 3)
        view!!.findViewById<RecyclerView>(R.id.lqjxmyu).addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(8f)))
        view!!.findViewById<RecyclerView>(R.id.lqjxmyu).adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            var cityItem = adapter.data[position] as CityItem
            println("选择的城市" + GsonUtils.objectToString(cityItem))
            CurrentCityStore.currenCity = cityItem.city!!
            // Posted before finish() so that subscribers learn of the new city as the picker
            // closes.
            EventBus.getDefault().post(CityChangedEvent(4))
            requireActivity().finish()
        }
        val hotCites = CityUtils.getHotCites().toMutableList()
        // An empty hot-city list leaves the adapter with no data, so the grid stays blank.
        if (hotCites != null && hotCites.size > 0) {
            adapter.setNewInstance(hotCites)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops anything still queued on mHandler once the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun initData() {

    }

    override fun setLayoutResId(): Int {

        return R.layout.hfxr_eahm_htwgs
    }

    class HotCityAdapter(layout: Int) :
        BaseQuickAdapter<CityItem, BaseViewHolder>(layout) {
        override fun convert(holder: BaseViewHolder, item: CityItem) {
            if (!StringUtils.isEmpty(item.city)) {
                // Names longer than five characters show only their first two characters, e.g. a
                // six-character name shows characters 0 and 1; a null or empty name leaves the
                // cell's text unset.
                if (item.city!!.length > 5) {
                    var city = item.city!!.substring(0, 2)
                    holder.setText(R.id.pviuqau, city)
                } else {
                    holder.setText(R.id.pviuqau, item.city)
                }

            }
            // equals on a nullable String returns false for a null city rather than throwing, so
            // such a cell is never selected.
            holder.getView<TextView>(R.id.pviuqau).isSelected = item.city.equals(CurrentCityStore.currenCity)
        }
    }

    private var isClick: Boolean = false
    private var clickTime: Long = 0L
    var fromType = 0

}
