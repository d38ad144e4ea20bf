/*
 * Shows an agreement page or any given URL in a WebView on a portrait screen with an immersive
 * status bar. onCreate sets the layout and registers the activity with PlateInsideActivityUtil. It
 * then calls initData, which reads the "url", "title" and "type" extras and passes control to
 * initViewsAndEvents. With type 0, or when an agreement key has no URL cached in SpUtils,
 * getAgreementList fetches the agreement config, caches one URL per key, and then calls
 * loadWebView. Otherwise the cached URL, or the "url" extra itself, is loaded at once.
 */
package com.melravia.main.web

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lorretec.basis.BasisTask
import com.lorretec.utils.PlateInsideActivityUtil
import com.lorretec.utils.PlateMmkvUtils
import com.gyf.immersionbar.ImmersionBar
import com.welmeno.bus.arrival.R
import com.weather.utils.ChannelUtil
import com.weather.utils.SpUtils
import com.weather.utils.StatusBarHelper
import com.core.network.ApiClient
import com.core.network.NEW_URL
import com.app.ext.AgreementStore
import kotlinx.coroutines.launch

class AgreementWebActivity : AppCompatActivity() {
    /**
     * Holds either one of the four agreement keys ("user_agreement", "privacy_agreement",
     * "detailed_list_agreement", "sdk_list_agreement") or a literal URL. Both initViewsAndEvents
     * and loadWebView branch on it.
     */
    private var mUrl: String? = null
    private var mInitTitle: String? = null
    /**
     * 0 forces a network fetch before anything loads. Any other value first tries the SpUtils
     * cache or the literal URL.
     */
    private var mType = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        // Any exception from the orientation request is swallowed so onCreate still finishes.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
        // onDestroy passes this same instance to finishActivity.
        PlateInsideActivityUtil.getInstance().addActivity(this)
        initImmersionBar()
        // Must run after setContentView, because every later step looks up views by ID.
        initData()
    }

    fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.aafkh_nnsyke)
            .init()
    }

    protected fun getBundleExtras(extras: Bundle) {
        mUrl = extras.getString("url", "")
        mInitTitle = extras.getString("title", "")
        mType = extras.getInt("type", 0)
    }

    protected fun initViewsAndEvents() {
        val toolbarRoot: RelativeLayout = findViewById(R.id.hnvtbu)
        StatusBarHelper.setPaddingSmart(this, toolbarRoot)
        StatusBarHelper.darkMode(this, true)
        // Runs before any loadUrl, so the first load already uses the clients, the no-cache mode
        // and the cleared cookies.
        initWebView()

        if(mType == 0){
            getAgreementList()
        }else{
           when(mUrl){
               "user_agreement"->{
                   // The user and privacy keys set an MMKV flag keyed by a string resource. They
                   // call uploadClickPriAgree when the channel ends with "lm" or
                   // AgreementStore.isAgree() is true. loadWebView repeats both steps, so on a
                   // cache miss they happen twice.
                   PlateMmkvUtils.set(getString(R.string.fvhpjm), true)
                   if (ChannelUtil.getChannel(this).endsWith("lm") || AgreementStore.isAgree()) {
                       BasisTask.uploadClickPriAgree()
                   }
                   // A cached URL is loaded without being refreshed. Only an empty or missing
                   // entry triggers a fetch.
                   if (SpUtils.getString("user_agreement").isNullOrEmpty()){
                       getAgreementList()
                   }else{
                       findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl(SpUtils.getString("user_agreement"))
                   }
               }
               "privacy_agreement"->{
                   PlateMmkvUtils.set(getString(R.string.fvhpjm), true)
                   if (ChannelUtil.getChannel(this).endsWith("lm") || AgreementStore.isAgree()) {
                       BasisTask.uploadClickPriAgree()
                   }
                   if (SpUtils.getString("privacy_agreement").isNullOrEmpty()){
                       getAgreementList()
                   }else{
                       findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl(SpUtils.getString("privacy_agreement"))
                   }

               }
               "detailed_list_agreement"->{
                   // Unlike the user and privacy keys, the two list keys set no flag and upload
                   // nothing.
                   if (SpUtils.getString("detailed_list_agreement").isNullOrEmpty()){
                       getAgreementList()
                   }else{
                       findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl(SpUtils.getString("detailed_list_agreement"))
                   }
               }
               "sdk_list_agreement"->{
                   if (SpUtils.getString("sdk_list_agreement").isNullOrEmpty()){
                       getAgreementList()
                   }else{
                       findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl(SpUtils.getString("sdk_list_agreement"))
                   }
               }
               else->{
                   // Any other value is loaded as a literal URL. mUrl is non-null inside the else
                   // because isNullOrEmpty returned false.
                   if(mUrl.isNullOrEmpty()){
                       findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl("https://error/")
                   }else{
                       findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl(mUrl!!)
                   }
               }
           }

        }
        // Registered on every branch, even while getAgreementList may still be running.
        initLisenter()

    }
    /**
     * 获取协议列表
     */
    private fun getAgreementList(){
        // Bound to lifecycleScope, so the coroutine is cancelled when the activity is destroyed. A
        // new ApiClient on NEW_URL is built for each call.
        lifecycleScope.launch {
            try {
                val client = ApiClient(NEW_URL)
                val service = client.service
                val result = service.getAgreementConfig()
                // Only code 200 with non-null data changes the cache. Any other response keeps the
                // earlier values.
                if (result.code == 200 && result.data != null) {

                    // protocolType 1 maps to privacy_agreement, 2 to user_agreement, 7 to
                    // sdk_list_agreement and 8 to detailed_list_agreement. Null items and other
                    // types are skipped. If two items share a type, the later one wins:
                    // [{1,A},{1,B}] stores B.
                    for (item in result.data!!) {
                        item?.let {
                            it.protocolType?.takeIf { it == 1 }?.let {
                                SpUtils.set("privacy_agreement", item.protocolUrl)
                            }
                        }
                        item?.let {
                            it.protocolType?.takeIf { it == 2 }?.let {
                                SpUtils.set("user_agreement", item.protocolUrl)
                            }
                        }

                        item?.let {
                            it.protocolType?.takeIf { it == 7 }?.let {
                                SpUtils.set("sdk_list_agreement", item.protocolUrl)
                            }
                        }
                        item?.let {
                            it.protocolType?.takeIf { it == 8 }?.let {
                                SpUtils.set("detailed_list_agreement", item.protocolUrl)
                            }
                        }
                    }

                }
            } catch (e: Exception) {

            }
            loadWebView()

        }

    }

    private fun loadWebView() {
        when(mUrl){
            "user_agreement"->{
                PlateMmkvUtils.set(getString(R.string.fvhpjm), true)
                if (ChannelUtil.getChannel(this).endsWith("lm") || AgreementStore.isAgree()) {
                    BasisTask.uploadClickPriAgree()
                }
                if (SpUtils.getString("user_agreement").isNullOrEmpty()){
                    findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl("https://error/")
                }else{
                    findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl(SpUtils.getString("user_agreement"))
                }
            }
            "privacy_agreement"->{
                PlateMmkvUtils.set(getString(R.string.fvhpjm), true)
                if (ChannelUtil.getChannel(this).endsWith("lm") || AgreementStore.isAgree()) {
                    BasisTask.uploadClickPriAgree()
                }
                if (SpUtils.getString("privacy_agreement").isNullOrEmpty()){
                    findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl("https://error/")
                }else{
                    findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl(SpUtils.getString("privacy_agreement"))
                }
            }
            "detailed_list_agreement"->{
                if (SpUtils.getString("detailed_list_agreement").isNullOrEmpty()){
                    findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl("https://error/")
                }else{
                    findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl(SpUtils.getString("detailed_list_agreement"))
                }
            }
            "sdk_list_agreement"->{
                if (SpUtils.getString("sdk_list_agreement").isNullOrEmpty()){
                    findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl("https://error/")
                }else{
                    findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl(SpUtils.getString("sdk_list_agreement"))
                }
            }
            else->{
                findViewById<WebView>(R.id.zsyurcr_xhbod)?.loadUrl("https://error/")
            }
        }
    }

    /**
     * 初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // The layout must contain this WebView, since the lookups here are not null-checked.
        val webSettings = findViewById<WebView>(R.id.zsyurcr_xhbod).settings
        webSettings.javaScriptEnabled = true
        findViewById<WebView>(R.id.zsyurcr_xhbod).setWebViewClient(webClien)
        findViewById<WebView>(R.id.zsyurcr_xhbod).setWebChromeClient(webChomrClient)
        // No cache is used, stored data and history are cleared, and cookies are removed before
        // loading. CookieManager is process-wide, so every WebView in the app loses its cookies.
        webSettings.cacheMode =
            WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(R.id.zsyurcr_xhbod).clearCache(true)
        findViewById<WebView>(R.id.zsyurcr_xhbod).clearFormData()
        findViewById<WebView>(R.id.zsyurcr_xhbod).clearHistory()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()


        webSettings.setSupportZoom(true) //支持缩放

        // A wide viewport with SINGLE_COLUMN layout plus zoom controls lets wide agreement pages
        // be read on a phone.
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.displayZoomControls = true

        webSettings.defaultFontSize = 12
    }

    /**
     * Setting any WebViewClient keeps link navigation inside this WebView instead of opening an
     * external browser.
     */
    val webClien:WebViewClient = object : WebViewClient(){
    }
    val webChomrClient:WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Each title the page reports replaces the toolbar text. The !! assumes the layout has
            // this TextView.
            val tvTitle: TextView? = findViewById(R.id.vdvecjo_unckeni)
            tvTitle!!.text = title
        }
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers acts on all WebViews in the process, not only this one.
        findViewById<WebView>(R.id.zsyurcr_xhbod).resumeTimers()
        findViewById<WebView>(R.id.zsyurcr_xhbod).onResume()
    }
    fun initData() {
        val mExtras: Bundle? = intent.extras
        if (mExtras != null) {
            getBundleExtras(mExtras)
        }
        initViewsAndEvents()
    }

    fun initLisenter() {
        val finishPage: ImageView? = findViewById(R.id.phbn)
        finishPage!!.setOnClickListener {
            finish()
        }
    }


    /**
     * Back closes the screen without stepping through WebView history, then the event still goes
     * to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions here are ignored so teardown cannot crash the destroy path.
        try {
            PlateInsideActivityUtil.getInstance().finishActivity(this)
            findViewById<WebView>(R.id.zsyurcr_xhbod)!!.removeAllViews()
            findViewById<WebView>(R.id.zsyurcr_xhbod)!!.destroy()
        } catch (e: Exception) {

        }
    }

    override fun onPause() {
        super.onPause()
        // Both flags are set to true every time the activity pauses, including just before it
        // finishes.
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst1", true)
    }
    /**
     * Called once from onCreate to choose the content layout.
     */
    fun setLayoutId(): Int {
        return R.layout.gpaan_fgcq
    }
}
