/*
 * Activity that shows one web page under a header with a back button. initView sets two preference
 * flags; initData reads the url and title extras and then runs initViewsAndEvents, which styles
 * the status bar, configures the WebView, loads the url, shows the initial title and wires the
 * back button. The chrome client later overwrites the title with the one the page reports, and the
 * web client cancels any load that hits an SSL error. On destroy the WebView is torn down.
 */
package com.melravia.main.web

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.main.base.BaseActivity2
import com.welmeno.bus.arrival.R
import com.common.utils.PreferenceUtils
import com.weather.utils.StatusBarHelper

class WebViewActivity : BaseActivity2() {

    /**
     * Set from the intent extras by getBundleExtras: an empty string when the key is missing, and
     * null when the intent has no extras at all.
     */
    private var mUrl: String? = null
    private var mInitTitle: String? = null

    val webChomrClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Overwrites the title taken from the extras whenever the page reports its own.
            findViewById<TextView>(R.id.vdvecjo_unckeni).text = title
        }
    }


    val webClien: WebViewClient = object : WebViewClient() {
        /**
         * ssl校验失败时停止加载
         * @param view
         * @param handler
         * @param error
         */
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError?
        ) {
            handler.cancel()
        }
    }

    protected fun getBundleExtras(extras: Bundle) {
        mUrl = extras.getString("url", "")
        mInitTitle = extras.getString("title", "")
    }

    override fun setLayoutId(): Int = R.layout.gpaan_fgcq

    protected fun initViewsAndEvents() {
        StatusBarHelper.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.hnvtbu))
        StatusBarHelper.darkMode(this, true)
        initWebView()
        // An empty or missing url leaves the WebView blank; the emptiness check also rules out
        // null, so mUrl!! cannot throw here.
        if (!TextUtils.isEmpty(mUrl)) {
            findViewById<WebView>(R.id.zsyurcr_xhbod).loadUrl(mUrl!!)
        }
        if (!TextUtils.isEmpty(mInitTitle)) {
            findViewById<TextView>(R.id.vdvecjo_unckeni).text = mInitTitle
        }
        initLisenter()
    }

    @SuppressLint("NewApi")
    private fun initWebView() {
        val webSettings = findViewById<WebView>(R.id.zsyurcr_xhbod).settings

        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        findViewById<WebView>(R.id.zsyurcr_xhbod).webViewClient = webClien
        findViewById<WebView>(R.id.zsyurcr_xhbod).webChromeClient = webChomrClient
        with(webSettings) {
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            // 设置是否支持变焦
            setSupportZoom(true)
            setUseWideViewPort(true) //将图片调整到适合webview的大小
            setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            displayZoomControls = true
            defaultFontSize = 12
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is on only for debuggable builds, tested through
            // the FLAG_DEBUGGABLE bit of the application flags.
            WebView.setWebContentsDebuggingEnabled(0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
        }


        // Cache, form data, history and all cookies are cleared on every setup, so each visit
        // starts without stored web state; flush writes the cookie removal to storage.
        findViewById<WebView>(R.id.zsyurcr_xhbod).clearCache(true)
        findViewById<WebView>(R.id.zsyurcr_xhbod).clearFormData()
        findViewById<WebView>(R.id.zsyurcr_xhbod).clearHistory()

        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance()
            .flush()


    }

    override fun onResume() {
        super.onResume()
        // resumeTimers restarts JavaScript timers for every WebView in the process, not just this
        // one.
        findViewById<WebView>(R.id.zsyurcr_xhbod).resumeTimers()
        findViewById<WebView>(R.id.zsyurcr_xhbod).onResume()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both flags are set to true each time this hook runs; the page setup itself happens in
        // initData.
        PreferenceUtils.set("is_weather", true)
        PreferenceUtils.set("isFirst", true)
    }

    override fun initData() {
        val bundle = intent.extras
        // Without extras nothing is loaded and the title stays as laid out, but the views and back
        // button are still set up.
        if (bundle != null) {

            getBundleExtras(bundle)
        }
        initViewsAndEvents()


    }
    fun initLisenter() {


        findViewById<ImageView>(R.id.phbn).setOnClickListener { finish() }
    }

    override fun finish() {
        super.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back always closes the activity instead of stepping back through the page history;
            // the key is still passed on to the base class.
            KeyEvent.KEYCODE_BACK -> finish()
            else -> {
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Runs after the base teardown; any exception while destroying the WebView is caught
            // and ignored.
            findViewById<WebView>(R.id.zsyurcr_xhbod).removeAllViews()
            findViewById<WebView>(R.id.zsyurcr_xhbod).destroy()
        } catch (e: Exception) {

        }
    }


}
