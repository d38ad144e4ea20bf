/*
 * A city picker screen that lets the user choose a city from an alphabetical list, a search box, a
 * hot-city page or device location, then closes. initView builds the lettered city list with a
 * header that holds the location label and a ViewPager2. It also wires the search field to a
 * second list and registers an Observer on CityLocationManager. Every manual pick stores the city
 * name in CurrentCityStore, posts a CityChangedEvent whose number tells which route was used, and
 * calls finish. Location results arrive through the observer, which only acts after
 * requestLocation has set isRequLocation.
 */
package com.melravia.ouwyxass.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melravia.main.HomeTabActivity
import com.galrovio.main.location.model.CityChangedEvent
import com.app.feature.location.dialog.LocationPromptDialog
import com.app.feature.location.dialog.LocationStatusDialog
import com.app.main.location.adapter.FragmentPageAdapter
import com.app.main.location.adapter.RegionSearchAdapter
import com.melravia.ouwyxass.rwyzhsjxa.location.CurrentCityStore
import com.melravia.ouwyxass.rwyzhsjxa.location.CityLocationManager
import com.app.main.base.BaseActivity
import com.welmeno.bus.arrival.R
import com.widget.indexbar.LetterIndexView
import com.zalvelia.plsiowux.CityItem
import com.zalvelia.plsiowux.EventMessage
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ixrefen.viewmodel.WeatherViewModel
import com.weather.utils.ClickUtils
import com.weather.utils.CityUtils
import com.weather.utils.GsonUtils
import com.weather.utils.LogUtils
import com.weather.utils.SpUtils
import com.weather.utils.StatusBarHelper
import com.weather.utils.ToastUtils
import com.common.utils.isInternetAvailable
import com.app.ext.checkPermisssion
import com.app.ext.hideSoftInput
import com.app.ext.permisssionLocation
import com.ui.adapter.CityListAdapter
import java.util.Observable
import java.util.Observer
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The fromType read from the launch intent is passed on to the hot-city fragment.
 */
class CitySelectActivity : BaseActivity<WeatherViewModel>() {

    companion object {
        private const val KEY_TYPE = "keyType"
        /**
         * 从闪屏页跳转
         */
        const val TYPE_FROM_SPLASH = 0

        /**
         * 从首页跳转
         */
        const val TYPE_FROM_HOME = 1

        /**
         * Starts the screen with the caller's type in the KEY_TYPE extra; initView falls back to
         * TYPE_FROM_HOME when the extra is missing.
         */
        fun show(context: Context, type: Int) {
            val intent = Intent(context, CitySelectActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }

    /**
     * fromType
     * 0 闪屏页
     * 1 首页 切换城市
     */
    private var fromType = TYPE_FROM_HOME

    private var mAdapter: CityListAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var headerView: View? = null

    private var isClick = false

    private var clickTime: Long = 0

    private var isShowPermissionDialog = false

    /**
     * Writes the "isFirst" flag as true on every pause, whichever way the screen is leaving.
     */
    override fun onPause() {
        super.onPause()
        SpUtils.set("isFirst", true)
    }

    private fun onPermissionSuccess() {
        requestLocation()
    }

    /**
     * Gate for the observer: location updates are ignored until requestLocation has run at least
     * once on this screen.
     */
    private var isRequLocation = false

    /**
     * The dialog is shown and the flag set before startLocation, so a callback that arrives at
     * once still finds isRequLocation true and a dialog to update.
     */
    private fun requestLocation() {
        showLocationDialog()
        isRequLocation = true
        CityLocationManager.instance.startLocation()
    }

    private fun onPermissionFail() {
        ToastUtils.showLong("您已取消自动定位，请手动选择城市")
    }

    /**
     * Runs checkPermisssion with request code 3, and the lambda starts location only when
     * permission is granted.
     */
    private fun showLocationPermissionDialog() {
        isShowPermissionDialog = true
        checkPermisssion(this, permisssionLocation, 3) {
            onPermissionSuccess()
        }
    }


    override fun initData() {}

    override fun initVM(): WeatherViewModel {
        return getViewModel()
    }

    override fun setLayoutId(): Int {
        return R.layout.mxynzne_hsmv_ypypbq
    }

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst1",true)
        StatusBarHelper.setPaddingSmart(this, findViewById<LinearLayout>(R.id.wcwud))

        fromType = intent.getIntExtra(KEY_TYPE, TYPE_FROM_HOME)

        // Everything in this block runs only when CityUtils.citys is non-empty. Otherwise mAdapter
        // and headerView stay null, and the later header lookups through ?. do nothing.
        CityUtils.citys.toMutableList().takeIf { !it.isNullOrEmpty() }?.let {cityList->
            mAdapter = CityListAdapter(cityList).apply {
                setNewInstance(cityList)
                initLetter()
            }
            headerView = LayoutInflater.from(this).inflate(R.layout.hudhxoj_qqcwf_hqbuh, null)
            // The header becomes the first adapter row, above the city rows.
            mAdapter?.addHeaderView(headerView!!)

            mLayoutManager = LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            findViewById<RecyclerView>(R.id.muph).layoutManager = mLayoutManager
            findViewById<RecyclerView>(R.id.muph).adapter = mAdapter


            findViewById<LetterIndexView>(R.id.aadi).setOverlay(findViewById<TextView>(R.id.glscle))
            findViewById<LetterIndexView>(R.id.aadi).setOnLetterChangedListener(object : LetterIndexView.OnLetterChangedListener {
                override fun onLetterChanged(letter: String) {
                    // A negative or null position means the letter has no city, so the list does
                    // not move.
                    val position = mAdapter?.getLetterPosition(letter)
                    if (position != null && position >= 0) {
                        // Letter position 0 scrolls to adapter row 0, which keeps the header in
                        // view. Any other position is shifted by one for the header row, so a
                        // letter at position 5 scrolls to row 6.
                        if (position == 0) {
                            mLayoutManager?.scrollToPositionWithOffset(position, 0)
                        } else {
                            mLayoutManager?.scrollToPositionWithOffset(position + 1, 0)
                        }
                    }
                }
            })

            // A list pick saves the city name, posts CityChangedEvent(2) and closes. city!! throws
            // if the item has no name.
            mAdapter?.setOnItemClickListener { adapter, view, position ->
                val cityItem = adapter.data[position] as CityItem
                println("选择的城市" + GsonUtils.objectToString(cityItem))
                CurrentCityStore.currenCity = cityItem.city!!


                EventBus.getDefault().post(CityChangedEvent(2))

                finish()
            }
        }

        // 取已选城市中的定位城市
        val currentCity: CityItem? = CityUtils.selectCitys.firstOrNull { it.isLocation }


        // The header label prefers the selected city marked as located. Without one, it shows the
        // name already held in CurrentCityStore.
        if (currentCity != null) {
            headerView?.findViewById<TextView>(R.id.jamynb)?.text = currentCity.city
        } else {
            headerView?.findViewById<TextView>(R.id.jamynb)?.text = CurrentCityStore.currenCity
        }




        // Registered here and removed in both onBackPressed and onDestroy, so the singleton
        // manager does not keep calling into a closed screen.
        CityLocationManager.instance.setObserver(observer)

        val fragments = ArrayList<Fragment>()

        // The pager holds a single HotCityFragment, which receives this screen's fromType.
        var hotCityFragment = HotCityFragment()
        hotCityFragment.fromType = fromType
        fragments.add(hotCityFragment)

        viewpagerAdapter = FragmentPageAdapter(this, supportFragmentManager, fragments)
       // When the header was not inflated, the adapter is still created but never attached.
       headerView?.findViewById<ViewPager2>(R.id.ufmzvyd_tuklky)?.adapter = viewpagerAdapter

        ClickUtils.doubleClick(findViewById<TextView>(R.id.hyyao), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })
        // Tapping the location label starts locating at once only if all three location
        // permissions are granted. Otherwise it goes through the permission prompt first.
        headerView?.findViewById<TextView>(R.id.jamynb)?.let { locationTextView ->
            ClickUtils.doubleClick(locationTextView, object : ClickUtils.OnEvent {
                override fun onEventClick() {

                    if (checkPermission()) {
                        requestLocation()
                    }else{
                        showLocationPermissionDialog()
                    }
                }
            })
        }
        // The search results list has its own empty view and posts CityChangedEvent(3) on a pick,
        // so listeners can tell a search pick from a list pick.
        findViewById<RecyclerView>(R.id.fkdlc_mnjw).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.fkdlc_mnjw).adapter = searchAddressAdapter
        searchAddressAdapter.setEmptyView(R.layout.eqra_dfzkyh_wesqiw)
        searchAddressAdapter.setOnItemClickListener { adapter, view, position ->
            val cityItem = adapter.data[position] as CityItem
            println("选择的城市" + GsonUtils.objectToString(cityItem))
            CurrentCityStore.currenCity = cityItem.city!!


            EventBus.getDefault().post(CityChangedEvent(3))

            finish()
        }
        findViewById<EditText>(R.id.cazqxj_hshmxy).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            // Empty text hides the results list. A few generic words, matched exactly, show a
            // toast and leave the previous results as they were. Any other text highlights the key
            // in the adapter, shows the list and fills it from CityUtils.getCitesByName.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                var key = s.toString()

                if (TextUtils.isEmpty(key)) {

                    findViewById<RecyclerView>(R.id.fkdlc_mnjw).visibility = View.GONE
                } else {
                    if (key == "中国" || key == "省" || key == "市" || key == "区" || key == "县") {
                        ToastUtils.showLong("请输入具体城市名称")
                    } else {
                        searchAddressAdapter.setSearchText(key)


                        findViewById<RecyclerView>(R.id.fkdlc_mnjw).visibility = View.VISIBLE
                        var citesByName = CityUtils.getCitesByName(key)

                        setNewAddressList(citesByName)

                    }


                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


    }

    /**
     * This observer handles updates from CityLocationManager, and the cast assumes that every
     * update comes from it.
     */
    private val observer: Observer = object : Observer {
        override fun update(o: Observable?, arg: Any?) {
            if (!isRequLocation) {
                return
            }

            val city = (o as CityLocationManager).city

            // State 1 is the success branch. It shows the located name, posts CityChangedEvent(1)
            // and closes, unless ClickUtils.isFastDoubleClick reports a repeat. Every other state
            // goes to updateLocationFailed.
            if (city.state == 1) {

                if (!ClickUtils.isFastDoubleClick()) {

                    headerView?.findViewById<TextView>(R.id.jamynb)?.text = city.city

                    EventBus.getDefault().post(CityChangedEvent(1))
                    finish()
                }

            } else {

                updateLocationFailed()
            }

        }
    }

    /**
     * Picks the label text by checking the network first and then the GPS provider. Only the
     * GPS-off case opens the settings prompt. In every case the status dialog, if one exists,
     * switches to TYPE_FAILED.
     */
    fun updateLocationFailed() {
        LogUtils.e("test 0000")
        if (isInternetAvailable()) {
            if (isGps()) {
                headerView?.findViewById<TextView>(R.id.jamynb)?.text = "定位失败"
            } else {
                headerView?.findViewById<TextView>(R.id.jamynb)?.text = "GPS未打开"
                ToastUtils.showLong("请打开系统定位开关")
                toSystemGPS()

            }

        } else {
            headerView?.findViewById<TextView>(R.id.jamynb)?.text = "无网络连接"
            ToastUtils.showLong("请连接网络")
        }

        locationDialog?.setState(LocationStatusDialog.TYPE_FAILED)
    }

    /**
     * Confirming opens the system location settings with request code 999, which onActivityResult
     * watches for.
     */
    private fun toSystemGPS() {
        val locationPromptDialog = LocationPromptDialog()
        locationPromptDialog.onLocationDialogClickListener = object : LocationPromptDialog.OnLocationDialogClickListener {
            override fun onLocationDialogConfirm() {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, 999)
            }

            override fun onLocationDialogCancel() {
                ToastUtils.showLong("请手动选择城市")
            }
        }

        locationPromptDialog.show(supportFragmentManager, "")
    }

    /**
     * On return from the settings page, locating restarts only if the GPS provider is now enabled.
     * Otherwise nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 999) {
            if (isGps()) {
                requestLocation()
            }
        }
    }

    /**
     * Only GPS_PROVIDER is checked, so a device with network location alone still counts as off.
     */
    private fun isGps(): Boolean {
       val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * The keyboard is hidden before closing. A fresh View stands in when nothing has focus, so
     * hideSoftInput always gets a non-null view.
     */
    override fun finish() {
        hideSoftInput(currentFocus ?: View(this))
        super.finish()
    }

    /**
     * 修改数据源
     * @param address List<CityItem>
     */
    fun setNewAddressList(address: List<CityItem>) {
        searchAddressAdapter.setNewInstance(address.toMutableList())
    }

    /**
     * 搜索适配器
     */
    private val searchAddressAdapter: RegionSearchAdapter by lazy(SearchAddressAdapterFactory)


    /**
     * Assigned in initView, and reading it before then throws.
     */
    private lateinit var viewpagerAdapter: FragmentPageAdapter




    override fun startObserve() {


    }



    /**
     * One dialog instance is reused across requests, and show is called again each time.
     */
    fun showLocationDialog() {
        if (null == locationDialog) {
            locationDialog = LocationStatusDialog()
        }
        locationDialog?.show(supportFragmentManager, "")
    }

    /**
     * The EventMessage goes out 100 ms later on the main handler. onDestroy clears that handler,
     * so a message still pending at destroy is dropped. Unless fromType is 3, HomeTabActivity is
     * started with NEW_TASK and CLEAR_TOP before this screen closes.
     */
    fun showLocationSuccessDialog(address: String, hasLocationCityEntity: Boolean) {
        locationDialog?.setState(LocationStatusDialog.TYPE_SUCCESS, address);
        mHandler.postDelayed({
            EventBus.getDefault().post(EventMessage(1, "city_select"))
        }, 100)

        if (fromType == 3) {
            finish()
            return
        }

        val intent = Intent(this, HomeTabActivity::class.java)

        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivity(intent)
        finish()
    }

    /**
     * requestEachCombined emits one combined result for the three location permissions. A
     * permanent denial, where no rationale is shown, leads to the app details settings page.
     */
    protected fun requestPermission(vararg permissions: String) {
        val rxPermissions = RxPermissions(this)


        rxPermissions.requestEachCombined(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
            .subscribe { permission ->
                if (permission.granted) {
                    // `permission.name` is granted !
                    onPermissionSuccess()
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again

                    onPermissionFail()

                } else {
                    toSetting()
                }
            }
    }

    /**
     * Opens this app's system details page, built from its own package name.
     */
    private fun toSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }


    private fun checkPermission(): Boolean {

        // All three location permissions must be granted for this to return true.
        return hasPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
    }


    private fun isPermissionDenied(permission: String): Boolean {

        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED
    }

    /**
     * Stops at the first denied permission. An empty argument list returns true.
     */
    protected fun hasPermissions(vararg permissions: String): Boolean {

        for (permission in permissions) {
            if (isPermissionDenied(permission)) {
                return false
            }
        }
        return true
    }

    /**
     * Bound to the main looper, so the delayed post in showLocationSuccessDialog runs on the UI
     * thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private var locationDialog: LocationStatusDialog? = null

    /**
     * Detaches the observer and closes directly, without calling the superclass back handling.
     */
    override fun onBackPressed() {
        CityLocationManager.instance.deleteObserver(observer)
        finish()
    }

    /**
     * Detaches the observer again in case the screen closed some other way, and drops any pending
     * handler posts.
     */
    override fun onDestroy() {
        super.onDestroy()
        CityLocationManager.instance.deleteObserver(observer)
        mHandler.removeCallbacksAndMessages(null)
    }
}
