/*
 * Builds a settings screen whose rows open web pages, dialogs or a notification switch, mostly by
 * passing each action to loadInter as its callback. initView wires every row once, and the switch
 * writes its state straight to CityCache. Revoking the agreement and the two-step account
 * deregistration both end by posting mRevokeAndQuitTask on the main-thread handler with a 3000 ms
 * delay. That task clears stored permission and city data, marks the agreement unaccepted and pops
 * all activities. onDestroy runs the task at once if it is still queued, then clears the handler
 * and unregisters from EventBus.
 */
package com.melravia.ouwyxass.settings

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.lorretec.basis.BasisTask
import com.lorretec.utils.PlateInsideActivityUtil
import com.app.main.base.BaseActivity2
import com.melravia.main.web.WebPageLauncher
import com.welmeno.bus.arrival.R
import com.app.dialog.ConfirmDialog
import com.app.dialog.LogoutDialog
import com.app.dialog.VersionDialog
import com.zalvelia.plsiowux.TaggedData
import com.weather.utils.ChannelUtil
import com.weather.utils.ClickUtils
import com.weather.utils.DeviceUtil
import com.weather.utils.SpUtils
import com.weather.utils.StatusBarHelper
import com.umeng.analytics.MobclickAgent
import com.data.cache.CityCache
import com.app.ext.AgreementStore
import com.app.ext.click
import com.app.ext.loadInter
import com.app.ext.loadNative

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : BaseActivity2() {
    private var manufacturer: String? = null//厂商
    var updateCheckJob: Job? = null

    var deleteUserDialog: ConfirmDialog? = null
    var unRegistAccountDialog:LogoutDialog?=null//注销账号
    private var unRegistAccountDialogTwo: LogoutDialog? = null//注销账号

    var versionDialog: VersionDialog? = null

    /**
     * Bound to the main looper, so the delayed task, and the popAllActivity call inside it, run on
     * the UI thread.
     */
    val mHandler = Handler(Looper.getMainLooper())
    /**
     * The first step drops everything still queued, so repeated confirmations collapse into one
     * run. For example, tapping sure twice queues two copies, and the first to run removes the
     * second.
     */
    val mRevokeAndQuitTask = Runnable {
        mHandler.removeCallbacksAndMessages(null)
        SpUtils.setLong("permission", 0)
        SpUtils.set("city_manager", "" )
        AgreementStore.saveAgreement(false)
        PlateInsideActivityUtil.getInstance().popAllActivity()
    }


    override fun setLayoutId(): Int {
       return R.layout.yhtmye_idxz
    }

    /**
     * Registering with EventBus here pairs with the unregister in onDestroy.
     */
    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst1",true)
        EventBus.getDefault().register(this)
        manufacturer = DeviceUtil.getManufacturer()
        val title=findViewById<RelativeLayout>(R.id.ivzzqo)
        StatusBarHelper.setPaddingSmart(this,title)
        StatusBarHelper.darkMode(this,false)

        // The About row is shown only when this call returns true for argument 5; otherwise it is
        // GONE, and its click handler below is still attached.
        if (BasisTask.exeTaskEventResultBoolen(null,5)){
            findViewById<LinearLayout>(R.id.kmkvvbb_pweaw).visibility= View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.kmkvvbb_pweaw).visibility= View.GONE

        }
        // The native view is loaded into this FrameLayout container.
        loadNative(findViewById<FrameLayout>(R.id.gticxff_lewyfj))
        //通知开关
        findViewById<ImageButton>(R.id.nihfko).isSelected=CityCache.getInstance().push
        // Each tap flips the button's selected state and saves that same value as the push flag.
        // For example, a stored false shows unselected, and one tap saves true.
        findViewById<ImageButton>(R.id.nihfko).click {
            // The empty callback means this tap triggers loadInter with no follow-up action.
            loadInter(this@SettingsActivity) { }
            findViewById<ImageButton>(R.id.nihfko).isSelected=!findViewById<ImageButton>(R.id.nihfko).isSelected
            CityCache.getInstance().push=findViewById<ImageButton>(R.id.nihfko).isSelected
        }
        //返回
        findViewById<ImageView>(R.id.yuik).setOnClickListener {
            finish()
        }
        //隐私政策
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.nkmrq), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                MobclickAgent.onEvent(this@SettingsActivity,"ysxy")
                loadInter(this@SettingsActivity,PrivacyAgreementClick(this@SettingsActivity))
            }
        })

        //反馈
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.eoigxph), object : ClickUtils.OnEvent{
            override fun onEventClick() {

                loadInter(this@SettingsActivity,FeedbackNavClick(this@SettingsActivity))
            }
        })

        //关于
        ClickUtils.doubleClick(findViewById<LinearLayout>(R.id.kmkvvbb_pweaw), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                loadInter(this@SettingsActivity,AboutNavClick(this@SettingsActivity))

            }

        })


        //检查更新
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.hcglj), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                loadInter(this@SettingsActivity,UpdateCheckClick(this@SettingsActivity))
            }

        })

        //帮助
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.viciy), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                loadInter(this@SettingsActivity,HelpNavClick(this@SettingsActivity))
            }

        })

        //登录协议
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.csxwl_nrhb), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                MobclickAgent.onEvent(this@SettingsActivity,"yhxy")
                loadInter(this@SettingsActivity,UserAgreementClick(this@SettingsActivity))
            }
        },1L)
        //sdk列表
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.nqhkxpj),object : ClickUtils.OnEvent{
            override fun onEventClick() {
                loadInter(this@SettingsActivity, SdkListClick(this@SettingsActivity))
            }
        })
        //个人信息收集清单
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.iphp_ahrv), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    WebPageLauncher.showWeb(this@SettingsActivity, "detailed_list_agreement", "收集个人信息明示清单")
                }
            }

        })

        val channel = ChannelUtil.getChannel(this)
        // Channels whose name starts with vivo hide the deregistration row, so users there cannot
        // reach its listener set below.
        if (channel.startsWith("vivo")){
            findViewById<RelativeLayout>(R.id.drnh).visibility= View.GONE
        }
        //注销账号
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.drnh), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    // The dialog is created once and reused. Its agree listener is set again
                    // before every show, replacing the previous one.
                    if (unRegistAccountDialog == null) {
                        unRegistAccountDialog = LogoutDialog(this@SettingsActivity,0)
                    }
                    unRegistAccountDialog!!.setSurekListen(
                        object : LogoutDialog.OnClickListen {
                            override fun onClickAgree() {
                                // Agreeing in the first dialog only leads to the second one;
                                // nothing is cleared until that second dialog is confirmed.
                                showUnRegistAccoutTwo()
                            }
                        })
                    unRegistAccountDialog!!.show()
                }
            }

        })

        //撤销协议
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.dfqxie), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                loadInter(this@SettingsActivity) {
                    // Lazily created and reused like the deregistration dialog, with its listener
                    // reset on every show.
                    if (null == deleteUserDialog) {
                        this@SettingsActivity.deleteUserDialog = ConfirmDialog(this@SettingsActivity)
                    }
                    deleteUserDialog!!.setSureListen(object : ConfirmDialog.OnClickListen {
                        override fun onClickSure() {
                            Toast.makeText(this@SettingsActivity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                            // The 3000 ms delay matches the wait promised by the toast. Leaving
                            // the screen earlier is handled in onDestroy.
                            mHandler.postDelayed(mRevokeAndQuitTask, 3000)
                        }
                    })
                    deleteUserDialog!!.show()
                }
            }

        })
        //下划线
        findViewById<TextView>(R.id.yycf).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // This underlined text opens a web page directly, without going through loadInter.
        ClickUtils.doubleClick(findViewById<TextView>(R.id.yycf), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                WebPageLauncher.showWeb(this@SettingsActivity,"https://beian.miit.gov.cn/#/Integrated/recordQuery","备案",1)
            }
        })
    }


    /**
     * This is the second confirmation step. It is built with mode 1, while the first dialog uses
     * 0, and it ends the same way as revoking the agreement: a toast, then the delayed task.
     */
    fun showUnRegistAccoutTwo() {
        if (unRegistAccountDialogTwo == null) {
            unRegistAccountDialogTwo = LogoutDialog(this,1)
        }
        unRegistAccountDialogTwo!!.setSurekListen(object : LogoutDialog.OnClickListen {
            override fun onClickAgree() {
                Toast.makeText(this@SettingsActivity,"已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                mHandler.postDelayed(mRevokeAndQuitTask, 3000)
            }
        })
        unRegistAccountDialogTwo!!.show()
    }
    override fun onPause() {
        super.onPause()
        // This runs on every pause, not just the first, so the flag is true after any visit to
        // this screen.
        SpUtils.set("isFirst", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // only mRevokeAndQuitTask is posted here: leaving before it ran still revokes, as the toast said
        if (mHandler.hasMessages(0)) mRevokeAndQuitTask.run()
        // Any tasks still queued after the check above are discarded here, so nothing runs against
        // a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        updateCheckJob?.cancel()
    }


    override fun initData() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaggedData) {
    }
}
