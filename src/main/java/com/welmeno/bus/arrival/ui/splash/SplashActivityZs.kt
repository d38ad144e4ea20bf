/*
 * Runs the launch screen. It gets agreement to the privacy terms, or skips the dialog when
 * BasisTask reports agreement already given. It then fetches configuration, may request the
 * phone-state permission, can show a splash resource in one of two containers, and finally starts
 * HomeTabActivity. Two paths run side by side, next() and getConfig → callComplete →
 * getAllConfigFinish, and they meet through isGetLASwitch and isLoaSplash, so whichever finishes
 * second calls loadSplash. Timed fallbacks on mHandler and splashTimeoutHandler keep startup
 * moving, and isOpen makes sure home opens once. Most steps depend on the channel string from
 * ChannelUtil.
 */
package com.welmeno.bus.arrival.ui.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.amap.api.maps.MapsInitializer
import com.lorretec.basis.BasisTask
import com.lorretec.basis.fore.linser.NetListener
import com.lorretec.media.ContentProvider
import com.lorretec.provider.callback.ClassifyListener
import com.lorretec.provider.callback.ResourceCallback
import com.lorretec.provider.luck.LuckWork
import com.lorretec.provider.tools.LuckResult
import com.lorretec.utils.PlateMmkvUtils
import com.melravia.main.HomeTabActivity
import com.app.main.base.BaseActivity2
import com.welmeno.bus.arrival.R
import com.app.main.MainApplication
import com.ny.key.AccountCallBack
import com.ny.key.KeyInfro
import com.tbruyelle.rxpermissions2.RxPermissions
import com.weather.utils.ChannelUtil
import com.weather.utils.SpUtils
import com.core.network.ApiClient
import com.core.network.NEW_URL
import com.app.ext.AgreementStore

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivityZs : BaseActivity2() {
    /**
     * Read from the launching intent's "index" extra in next() and passed to openHome on every
     * path.
     */
    private var index: Int = 0
    /**
     * Set when initView's OAID path has already finished getConfAll, so getConfig reuses that
     * result instead of fetching again.
     */
    var isRequest: Boolean = false
    /**
     * Set by onShow of a splash resource; the second onClose uses it to choose between opening
     * home at once or after 2 s.
     */
    private var isShowSplash: Boolean = false
    private var permissionDialog: SplashPermissionDialog? = null

    /**
     * Created during construction on the main thread, so it posts to the main looper. Every
     * reschedule of mGoMainTask removes it first, so at most one fallback is pending.
     */
    private val mHandler = Handler()
    private val mGoMainTask = Runnable { openHome(index) }


    private val handler = Handler(Looper.getMainLooper())
    /**
     * Requested only on channels ending in "lm", and all together as one combined request.
     */
    val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE)
    /**
     * Set once the configuration chain succeeded; tells next() it may start the splash itself.
     */
    private var isGetLASwitch = false
    /**
     * Set by next() when it ran before the configuration chain finished, so getAllConfigFinish
     * knows to start the splash.
     */
    private var isLoaSplash = false
    /**
     * Kept apart from mHandler so loadSplash can clear its own timeouts with
     * removeCallbacksAndMessages(null) without cancelling mGoMainTask.
     */
    private val splashTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * One-shot guard; several timers and callbacks can all reach openHome.
     */
    private var isOpen = true

    override fun setLayoutId(): Int {
        return R.layout.eztcjll_fbktti
    }

    override fun initView(savedInstanceState: Bundle?) {
        getAgreementList()
        // When this check, called with argument 5, returns true, agreement is recorded and startup
        // skips the dialog. Channels ending in "lm" start their config fetch here but skip
        // initSDK.
        if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
            AgreementStore.saveAgreement(true)
            getZMAllConfig()
            checkAndRequestPermission()

                if (!ChannelUtil.getChannel(this).endsWith("lm")) {
                    (MainApplication.CONTEXT as MainApplication).initSDK()
                }

        } else {
            // 这几个渠道直接弹协议弹窗，其余渠道先获取 OAID
            if (ChannelUtil.getChannel(this) == "xxl"||ChannelUtil.getChannel(this) == "xiaomisd"||ChannelUtil.getChannel(this) == "xxl-ss") {
                agreeDialog()
            } else {
                // The OAID arrives asynchronously. If it is null or empty, the remote check is
                // skipped and the dialog is shown. Otherwise the full config is fetched and the
                // same check is repeated inside onFinish.
                BasisTask.getOaid({ oaid: String? ->

                    if (oaid.isNullOrEmpty()) {
                        getZMAllConfig()
                        agreeDialog()
                    } else {
                        BasisTask.getConfAll(object : NetListener() {
                            override fun onFinish() {
                                // Set before getZMAllConfig so that on "lm" channels getConfig
                                // goes straight to callComplete without a second getConfAll.
                                isRequest = true
                                getZMAllConfig()
                                if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
                                    AgreementStore.saveAgreement(true)

                                        if (!ChannelUtil.getChannel(this@SplashActivityZs).endsWith("lm")) {
                                            (MainApplication.CONTEXT as MainApplication).initSDK()
                                        }

                                    (MainApplication.CONTEXT as MainApplication).initWork()
                                    checkAndRequestPermission()
                                } else {
                                    agreeDialog()
                                }
                            }
                        })
                    }
                })
            }
        }

    }

    override fun initData() {


    }

    fun agreeDialog() {
        // If agreement was stored earlier, the dialog is skipped and startup continues.
        if (AgreementStore.isAgree()) {

            checkAndRequestPermission()
        } else {
            SplashAgreementDialog.showAgreementDialog(this, object : SplashAgreementDialog.AgreementCallBack {
                @SuppressLint("CheckResult")
                override fun onAgree() {
                    // Agreement is recorded in both BasisTask and AgreementStore before any SDK
                    // work. Channels containing "vivo" or "honor" get initSDK only when both
                    // switches are on. In all cases the click is uploaded only if the stored
                    // "agreementDialogIsClick" flag is true.
                    BasisTask.setAgree(true)
                    AgreementStore.saveAgreement(true)

                    if (!ChannelUtil.getChannel(this@SplashActivityZs).endsWith("lm")) {
                        val channel = ChannelUtil.getChannel(this@SplashActivityZs)
                        if (channel.contains("vivo") || channel.contains("honor")) {
                            if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                                if (PlateMmkvUtils.getBoolean("agreementDialogIsClick")) {
                                    BasisTask.uploadClickPriAgree()
                                }
                                (MainApplication.CONTEXT as MainApplication).initSDK()
                            }
                        } else {
                            if (PlateMmkvUtils.getBoolean("agreementDialogIsClick")) {
                                BasisTask.uploadClickPriAgree()
                            }
                            (MainApplication.CONTEXT as MainApplication).initSDK()
                        }

                        // initWork runs here only for the three channels that initView sends
                        // straight to this dialog; for other channels the OAID path calls initWork
                        // when its remote check passes.
                        if (ChannelUtil.getChannel(this@SplashActivityZs) == "xxl") {
                            (MainApplication.CONTEXT as MainApplication).initWork()
                        } else if (ChannelUtil.getChannel(this@SplashActivityZs) == "xiaomisd") {
                            (MainApplication.CONTEXT as MainApplication).initWork()
                        }else if (ChannelUtil.getChannel(this@SplashActivityZs) == "xxl-ss") {
                            (MainApplication.CONTEXT as MainApplication).initWork()
                        }
                    }

                    checkAndRequestPermission()
                }

                override fun onDelay() {
                    // Declining closes the activity, which ends startup.
                    finish()
                }
            })
        }
    }

    /**
     * 获取 同意协议弹窗内容
     * */
    private fun getAgreementList() {
        // On "baidu" the four agreement entries are stored from fixed values and no request is
        // made.
        if (ChannelUtil.getChannel(this) == "baidu") {
            SpUtils.set("privacy_agreement", "https://docs.app.example/protocol/privacy.html")
            SpUtils.set("user_agreement", "https://docs.app.example/protocol/user.html")
            SpUtils.set("sdk_list_agreement", "https://docs.app.example/protocol/sdk_list.html")
            SpUtils.set("detailed_list_agreement", "https://docs.app.example/protocol/detailed_list.html")
            return
        }

        // Launched without being awaited, so startup continues meanwhile. Any exception is
        // swallowed and earlier stored values stay. Nothing is stored when code is not 200 or data
        // is null, and entries of other protocol types are ignored.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val client = ApiClient(NEW_URL)
                val service = client.service

                val response = service.getAgreementConfig()
                if (response.code == 200 && response.data != null) {
                    response.data?.forEach {
                        // 隐私协议
                        if (it?.protocolType == 1) {
                            SpUtils.set("privacy_agreement", it.protocolUrl)
                        }

                        // 用户协议
                        if (it?.protocolType == 2) {
                            SpUtils.set("user_agreement", it.protocolUrl)
                        }

                        // 三方SDK列表
                        if (it?.protocolType == 7) {
                            SpUtils.set("sdk_list_agreement", it.protocolUrl)
                        }

                        // 个人信息收集详单
                        if (it?.protocolType == 8) {
                            SpUtils.set("detailed_list_agreement", it.protocolUrl)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    @SuppressLint("CheckResult")
    fun checkAndRequestPermission() {
        // Starts the config fetch for channels not ending in "lm"; "lm" channels started it
        // earlier through getZMAllConfig.
        getZMAllConfig1()

        // Channels starting with "vivo" never request the permission.
        if (ChannelUtil.getChannel(this).startsWith("vivo")) {
            next()
        } else {

            // 1000*60*60*48 = 172,800,000 ms, or 48 h. The time is stored before requesting, so
            // the request runs at most once per window. For example, if the last request was at 0
            // and now is 100,000,000, the else branch calls next() directly.
            if (ChannelUtil.getChannel(this).endsWith("lm") && Date().time - SpUtils.getLong("permission", 0L) > (1000 * 60 * 60 * 48)) {
                SpUtils.set("permission", Date().time)
                // The explanation dialog appears at most once ever, 500 ms later, and is dismissed
                // when the result arrives.
                if (!SpUtils.getBoolean("permissdialog_isShow")) {

                    permissionDialog = SplashPermissionDialog(this, "0")
                    Handler(Looper.getMainLooper()).postDelayed({ permissionDialog?.show() }, 500)
                    SpUtils.set("permissdialog_isShow", true)
                }

                val rxPermissions = RxPermissions(this)
                // The subscriber ignores whether permission was granted and always continues with
                // next().
                rxPermissions
                    .requestEachCombined(*permissions) // 请求权限
                    .subscribe { permissionDialog?.dismiss(); permissionDialog = null; next() }
            } else {
                next()
            }
        }
    }

    fun next() {



        // The map SDK's privacy flags are set here, after agreement.
        MapsInitializer.updatePrivacyAgree(this, true)
        MapsInitializer.updatePrivacyShow(this, true, true)

        findViewById<LottieAnimationView>(R.id.ntepiko_ldzxgdi).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.ntepiko_ldzxgdi).playAnimation()
        getAccountInfro()

        index = intent.getIntExtra("index", 0)

        // A 5 s fallback to home in case neither path reaches the splash.
        mHandler.postDelayed(mGoMainTask, 5000)

        // If config already finished, decide now; otherwise leave the decision to
        // getAllConfigFinish by setting isLoaSplash.
        if (isGetLASwitch) {
            isLoaSplash = false
            if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {

               loadSplash()
            } else {
                mHandler.removeCallbacks(mGoMainTask)
                mHandler.postDelayed(mGoMainTask, 2000)
            }
        } else {
            isLoaSplash = true
        }
    }


    private fun getAccountInfro() {

        // On success the two values are stored and initData is called; errors are ignored.
        KeyInfro.getAcccount("YOUR_APP_ID", false, "YOUR_ACCOUNT_KEY", object : AccountCallBack {
            override fun zijieInfro(ak: String, sk: String) {
                SpUtils.set("huoshan_ak", ak)
                SpUtils.set("huoshan_sk", sk)
                initData()
            }

            override fun error() {

            }
        })

    }


    /**
     * Complement of getZMAllConfig: between the two, getConfig is reached for every channel, each
     * at its own point in startup.
     */
    fun getZMAllConfig1() {
        val channel = ChannelUtil.getChannel(this)

        if (!channel.endsWith("lm")) {
            getConfig()
        }

    }

    fun getZMAllConfig() {
        val channel = ChannelUtil.getChannel(this)

        if (channel.endsWith("lm")) {
            getConfig()
        }
    }

    private fun getConfig() {
        // Reuses a fetch already done in initView, so callComplete follows either way.
        if (!isRequest) {
            BasisTask.getConfAll(object : NetListener() {
                override fun onFinish() {

                    callComplete()

                }
            })
        } else {
            callComplete()
        }
    }


    private fun callComplete() {
        // Reports the launch first. With both switches on, LuckResult.init decides between
        // starting the splash and shortening the fallback. With a switch off or on error, home
        // opens after 2 s instead of 5 s. getTime runs in every case.
        BasisTask.uploadLaunchAndBj()
        if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
            LuckResult.init(applicationContext, object : ClassifyListener {
                override fun success() {
                    getAllConfigFinish()
                }

                override fun error(errorMsg: String?) {
                    mHandler.removeCallbacks(mGoMainTask)
                    mHandler.postDelayed(mGoMainTask, 2000)
                }
            })
        } else {
            mHandler.removeCallbacks(mGoMainTask)
            mHandler.postDelayed(mGoMainTask, 2000)
        }

        ContentProvider.getTime()
    }

    private fun getAllConfigFinish() {
        // Marks config as ready; the splash starts here only if next() already ran and set
        // isLoaSplash.
        isGetLASwitch = true
        if (isLoaSplash) {
            if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {

                loadSplash()
            } else {
                mHandler.removeCallbacks(mGoMainTask)
                mHandler.postDelayed(mGoMainTask, 2000)
            }
        }
    }

    private fun loadSplash(type: Int = 0) {
        // Cancels the 5 s fallback, so from here only the splash callbacks and
        // splashTimeoutHandler move on. Both values of type pass BASIS_ZERO, so only the container
        // differs.
        mHandler.removeCallbacks(mGoMainTask)
        LuckWork.loadS(
            this,
            BasisTask.getBasisEntryByPID(
                BasisTask.decryption(
                    if (type == 0) BasisTask.BASIS_ZERO else BasisTask.BASIS_ZERO
                )
            ),
            if (type == 0) findViewById<FrameLayout>(R.id.gticxff_lewyfj) else findViewById<FrameLayout>(
                R.id.cbsjz_bldrus
            ),
            true,
            object : ResourceCallback {
                override fun onClose() {
                    // A closed first resource hides its container, shows the second and loads type
                    // 1. A closed second one opens home now if a splash was shown, or after 2 s if
                    // not.
                    splashTimeoutHandler.removeCallbacksAndMessages(null)
                    if (type == 0) {
                        findViewById<FrameLayout>(R.id.gticxff_lewyfj).visibility = View.GONE
                        findViewById<FrameLayout>(R.id.cbsjz_bldrus).visibility = View.VISIBLE
                        loadSplash(1)

                    } else {
                        if (isShowSplash) {
                            openHome(index)
                        } else {
                            mHandler.postDelayed(mGoMainTask, 2000)
                        }
                    }
                }

                override fun onShow() {
                    // Cancels the 10 s timeout, so a shown splash waits for onClose.
                    splashTimeoutHandler.removeCallbacksAndMessages(null)
                    isShowSplash = true
                }
            })

        // If the first resource stays silent for 10,000 ms, the second is tried; if that is silent
        // for another 10,000 ms, home opens. Total worst case is 20 s.
        if (type == 0) {
            splashTimeoutHandler.removeCallbacksAndMessages(null)
            splashTimeoutHandler.postDelayed({ loadSplash(1) }, 1000 * 10)
        } else {
            splashTimeoutHandler.removeCallbacksAndMessages(null)
            splashTimeoutHandler.postDelayed({ openHome(index) }, 1000 * 10)
        }
    }


    // 进入首页
    private fun openHome(index: Int) {
        if (isOpen) {
            isOpen = false
            // The broadcast goes out before HomeTabActivity starts; this screen then finishes so
            // it leaves the back stack.
            MainApplication.CONTEXT.sendBroadcast(Intent("clearactivity_action"))

            val intent = Intent(this, HomeTabActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)

            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears all three handlers so no pending runnable opens home after destruction.
        handler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
        splashTimeoutHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed, so startup cannot be left with it; other keys keep default
        // handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            //此处控制返回键功能
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
