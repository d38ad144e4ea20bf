/*
 * Finds the user's current city and publishes it to java.util.Observer listeners through one
 * shared instance. An AMap lookup runs once per startLocation call and fills the shared city
 * object, setting state to 1 on success and 0 on failure. getIpLocation is a separate path that
 * queries an IP lookup service with OkHttp and hands the parsed result to a main-thread Handler,
 * which maps the returned city id to a name. Both paths change the same city object in place and
 * then call setChanged and notifyObservers with no argument, so observers read the result from
 * instance.city. An observer must be added through setObserver before a lookup finishes in order
 * to hear about it.
 */
package com.melravia.ouwyxass.rwyzhsjxa.location

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.google.gson.Gson
import com.zalvelia.plsiowux.IpLocationResponse
import com.zalvelia.plsiowux.LocationInfo
import com.app.main.MainApplication
import com.weather.utils.CityCodeLookup
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Observable
import java.util.Observer

/**
 * Observable subclass with a private constructor; its single instance comes from the companion's
 * lazy instance.
 */
class CityLocationManager private constructor() : Observable() {

    lateinit var mLocationClient: AMapLocationClient
    lateinit var mLocationOption: AMapLocationClientOption
    /**
     * Updated in place across lookups, so any field a later result does not set (province,
     * district, code) keeps its earlier value.
     */
    var city: LocationInfo = LocationInfo()

    companion object {

        // The synchronized lazy initializer builds one instance on first access, and building it
        // creates the AMap client from MainApplication.CONTEXT.
        val instance: CityLocationManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CityLocationManager() }

        // 1: IP 定位失败  2: IP 定位成功，obj 为返回数据
        val mHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
            when (msg.what) {
                // A failure keeps the previous city fields and only sets state to 0 before
                // notifying.
                1 -> {
                    instance.city.state = 0
                    instance.setChanged()
                    instance.notifyObservers()
                }

                2 -> {
                    val data = msg.obj as IpLocationResponse
                    // Converts the response's cid to a city name through CityCodeLookup; only
                    // state and city change here, so code, province and district stay from any
                    // earlier lookup.
                    val name = CityCodeLookup.findCityById(data.cid)
                    Log.e("LocationUtils==", name!!)
                    instance.city.state = 1
                    instance.city.city = name
                    instance.setChanged()
                    instance.notifyObservers()

                }
            }
            // Returning true marks the message as handled, so the Handler does no further
            // processing.
            true
        }
    }


    //声明定位回调监听器
    var mLocationListener: AMapLocationListener = AMapLocationListener { aMapLocation ->
        if (null != aMapLocation) {
            if (aMapLocation.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                val tag = "LocationUtils"
                Log.e(tag, "province:" + aMapLocation.province +
                        "=city:" + aMapLocation.city + "=cityCode:" + aMapLocation.cityCode
                        + "=district" + aMapLocation.district)

                // 当前城市保存
                val cityName = aMapLocation.city
                // The city name is saved to CurrentCityStore before the adCode check, so it is
                // stored even when this result is then reported as a failure.
                CurrentCityStore.currenCity = cityName

                // A result without an adCode is reported as a failure even though its errorCode
                // was 0.
                if (TextUtils.isEmpty(aMapLocation.adCode)) {
                    val errInfo = aMapLocation.errorInfo
                    Log.e(tag, "失败" + errInfo)
                    city.state = 0
                    setChanged()
                    notifyObservers()
                } else {
                    // 港澳
                    if (aMapLocation.city!!.contains("香港")) {
                        // A city name containing the Hong Kong or Macau string gets a fixed code
                        // instead of adCode, and province and district are left as they were.
                        city.city = aMapLocation.city
                        city.state = 1
                        city.code = "810000"
                    } else if (aMapLocation.city!!.contains("澳门")) {
                        city.city = aMapLocation.city
                        city.state = 1
                        city.code = "820000"
                    } else {
                        city.province = aMapLocation.province
                        city.city = aMapLocation.city
                        city.district = aMapLocation.district
                        city.state = 1
                        city.code = aMapLocation.adCode
                    }
                    setChanged()
                    notifyObservers()
                }
            } else {
                //定位失败
                Log.e("LocationUtils", "location Error, ErrCode:" + aMapLocation.errorCode + ", errInfo:" + aMapLocation.errorInfo)
                city.state = 0
                setChanged()
                notifyObservers()
            }
        }

        // Stopping after each callback means every startLocation call yields one result; this step
        // also runs when the callback receives null.
        if (mLocationClient != null) {
            //定位结束后停止定位
            mLocationClient.stopLocation()
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so mLocationListener is
     * already assigned when init() registers it with the client.
     */
    init {
        init()
    }

    /**
     * 初始化定位
     */
    private fun init() {
        //初始化定位
        mLocationClient = AMapLocationClient(MainApplication.CONTEXT)
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //单次定位
        mLocationOption.isOnceLocation = true
        //获取最近精度最高的一次定位结果
        mLocationOption.isOnceLocationLatest = true
        //设置返回地址信息
        mLocationOption.isNeedAddress = true
        //设置定位请求超时时间，单位是毫秒
        mLocationOption.httpTimeOut = 10000
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
    }


    /**
     * 重新开始定位
     */
    fun startLocation() {
        // Stopping before starting restarts a lookup that is already in progress instead of
        // leaving it running.
        if (mLocationClient != null) {
            mLocationClient.stopLocation()//停止定位
            mLocationClient.startLocation() //开始定位
        }
    }

    /**
     * 设置监听
     */
    fun setObserver(observer: Observer) {
        addObserver(observer)
    }

    /**
     * 获取ip 地址
     */
    fun getIpLocation() {
        // A new OkHttpClient is created on each call. enqueue runs the request off the main thread
        // and its callbacks arrive on a background thread, which is why results are posted to
        // mHandler.
        val client = OkHttpClient()
        val request = Request.Builder().url("http://pv.sohu.com/cityjson?ie=utf-8").build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mHandler.sendEmptyMessage(1)
            }

            override fun onResponse(call: Call, response: Response) {
                val data = response.body?.string()
                Log.e("LocationUtils", data!!)
                try {
                    // The body is expected to be a script assignment; removing the prefix and
                    // every semicolon leaves the JSON object, e.g. "var returnCitySN = {...};"
                    // becomes "{...}".
                    if (!TextUtils.isEmpty(data) && data.contains("var returnCitySN = ")) {
                        val dataArr = data.replace("var returnCitySN = ", "").replace(";", "")
                        Log.e("LocationUtils=", dataArr)
                        // Parsing to Any first rejects a remainder that Gson reads as null, such
                        // as an empty one, before it is mapped to IpLocationResponse.
                        if (Gson().fromJson(dataArr, Any::class.java) != null) {
                            val dataObject = Gson().fromJson(dataArr, IpLocationResponse::class.java)
                            val msg = Message.obtain()
                            msg.what = 2
                            msg.obj = dataObject
                            mHandler.sendMessage(msg)
                        } else {
                            mHandler.sendEmptyMessage(1)
                        }
                    } else {
                        mHandler.sendEmptyMessage(1)
                    }
                } catch (e: Exception) {
                    // Any exception while parsing or posting here is reported as failure message
                    // 1.
                    mHandler.sendEmptyMessage(1)
                }
            }
        })

    }
}
