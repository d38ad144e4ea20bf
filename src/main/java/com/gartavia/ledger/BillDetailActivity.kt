/*
 * Shows one bill record passed in through intent extras, lets the user open BillEntryActivity to
 * edit it, and deletes it from the cached bill list. initView copies the extras into fields, and
 * refreshData pushes those fields into the views and calls setColor to pick the category icon and
 * header background. An edit returns through onActivityResult with request code 100, which
 * overwrites the fields from the returned BillRecord and calls refreshData again. A delete walks
 * the cached BillInfo list by month, day and record id, adjusts the day and month totals, and
 * writes the whole list back to DataCache.
 */
package com.gartavia.ledger

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.gartavia.ledger.cache.DataCache
import com.gartavia.ledger.main.bean.BillInfo
import com.gartavia.ledger.main.bean.BillRecord
import com.app.main.base.BaseActivity2
import com.welmeno.bus.arrival.R
import com.weather.utils.ClickUtils
import com.weather.utils.SpUtils
import com.weather.utils.ToastUtils
import com.umeng.analytics.MobclickAgent
import com.app.ext.loadInter
import com.app.ext.loadNative

import java.math.BigDecimal

import org.jetbrains.anko.backgroundResource

class BillDetailActivity : BaseActivity2() {

    /**
     * billId, dailyBillId and chooseMonth together locate the record in the cached list:
     * chooseMonth matches a BillInfo date, dailyBillId a day entry id, and billId a record id
     * inside that day.
     */
    var billId: Long = 0L
    var dailyBillId: Long = 0L
    var billTypeName: String = ""
    var billName: String? = null
    /**
     * Kept as a string so it can go straight into BigDecimal when deleting and back to the edit
     * screen; after an edit it holds BillRecord.billAmount converted with toString.
     */
    var billAmount: String = ""
    var billDate: String? = null
    var remarks: String? = null
    /**
     * Stays empty when the intent carries no chooseMonth extra, and then the delete search only
     * matches a BillInfo whose date is also empty.
     */
    var chooseMonth: String = ""

    override fun onPause() {
        super.onPause()
        SpUtils.set("isFirst", true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst3", true)
        MobclickAgent.onEvent(this, "billDetails")
        billId = intent.getLongExtra("billId", 0L)
        // The billTypeName and billAmount extras must be present, because the !! throws otherwise;
        // refreshData below also needs billName to be non-null.
        billTypeName = intent.getStringExtra("billTypeName")!!
        billName = intent.getStringExtra("billName")
        billAmount = intent.getStringExtra("billAmount")!!
        billDate = intent.getStringExtra("billDate")
        remarks = intent.getStringExtra("remarks")
        dailyBillId = intent.getLongExtra("dailyBillId", 0L)
        intent.getStringExtra("chooseMonth")?.let { chooseMonth = it }
        // The views are filled only after every field is read, because refreshData reads the
        // fields rather than the intent.
        refreshData()
    }

    /**
     * Can be called repeatedly: it rereads all fields, so after onActivityResult changes them the
     * texts and the category look follow.
     */
    fun refreshData() {
        findViewById<TextView>(R.id.ygqi).text = billTypeName
        findViewById<TextView>(R.id.zgfupsj).text = billName
        findViewById<TextView>(R.id.salv_bqjttnf).text = billAmount
        findViewById<TextView>(R.id.oryz_valz).text = billDate
        findViewById<TextView>(R.id.uzuawv).text = remarks
        // billName must be non-null here or the !! throws; setColor also takes billTypeName for
        // the two categories whose look depends on the bill type.
        setColor(billName!!, billTypeName)
    }

    /**
     * Wires the native ad container, the back button, and the edit and delete buttons; both
     * buttons go through ClickUtils.doubleClick and run their actions inside loadInter blocks.
     */
    override fun initData() {
        val mNativeAdContainer = findViewById<FrameLayout>(R.id.ztwr)
        loadNative(this, mNativeAdContainer)
        findViewById<ImageView>(R.id.phbn).setOnClickListener {
            finish()
        }
        val editButton = findViewById<TextView>(R.id.xuvj_vqlft)
        ClickUtils.doubleClick(editButton, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@BillDetailActivity, "editBill")
                // The edit screen gets every field, including dailyBillId and chooseMonth. It is
                // started from the block handed to loadInter with request code 100, so that
                // onActivityResult can pick up the edited record.
                loadInter(this@BillDetailActivity) {
                    val intent = Intent(this@BillDetailActivity, BillEntryActivity::class.java)
                    intent.putExtra("isAppend", 2)
                    intent.putExtra("billId", billId)
                    intent.putExtra("dailyBillId", dailyBillId)
                    intent.putExtra("billTypeName", billTypeName)
                    intent.putExtra("billName", billName)
                    intent.putExtra("billAmount", billAmount)
                    intent.putExtra("billDate", billDate)
                    intent.putExtra("remarks", remarks)
                    intent.putExtra("chooseMonth", chooseMonth)
                    startActivityForResult(intent, 100)
                }
            }
        })
        val deleteButton = findViewById<TextView>(R.id.hlytf_fwpr)
        ClickUtils.doubleClick(deleteButton, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(this@BillDetailActivity) {
                    // The cache is changed only inside the dialog's delete callback, not when the
                    // dialog is shown.
                    val dialog = DeleteConfirmDialog(this@BillDetailActivity)
                    dialog.setOnDeleteClickListence(object : DeleteConfirmDialog.OnDeleteClickListence {
                        override fun delete() {
                            MobclickAgent.onEvent(this@BillDetailActivity, "deleteBill")
                            // The list is read from DataCache, changed in place and written back
                            // under the same key at the end; if it is null nothing is deleted and
                            // the activity stays open.
                            val list = DataCache.getInstance().getDataList<BillInfo>("billInfoList")
                            if (list != null) {
                                // isDel stops every loop level from matching again once a record
                                // is removed, so at most one record is deleted even if ids repeat.
                                var isDel = false
                                for (i in list.indices) {
                                    if (chooseMonth == list[i].date && !isDel) {
                                        // jzHomeBillBean and its dailyBillDetailList must be
                                        // non-null for the matching month; the !! throws
                                        // otherwise.
                                        val jzHomeBillBean = list[i].jzHomeBillBean!!
                                        val dailyBillDetailList = jzHomeBillBean.dailyBillDetailList!!
                                        for (j in dailyBillDetailList.indices) {
                                            if (dailyBillDetailList[j].id == dailyBillId && !isDel) {
                                                val userAccountBooks = dailyBillDetailList[j].userAccountBooks!!
                                                for (k in userAccountBooks.indices) {
                                                    // On a match the amount is subtracted from both the
                                                    // day's total and the month's total. The income
                                                    // fields are used when billTypeName equals "收入", and
                                                    // the expenditure fields for any other value. For
                                                    // example, a day income of "120.50" less a bill of
                                                    // "20.50" gives "100.00", which is stored back as a
                                                    // string.
                                                    if (userAccountBooks[k].id == billId && !isDel) {
                                                        //用于更新总收入和总支出
                                                        if (billTypeName == "收入") {
                                                            dailyBillDetailList[j].incomeAmount = BigDecimal(dailyBillDetailList[j].incomeAmount).subtract(BigDecimal(billAmount)).toString()
                                                            jzHomeBillBean.totalIncomeAmount = BigDecimal(jzHomeBillBean.totalIncomeAmount).subtract(BigDecimal(billAmount)).toString()
                                                        } else {
                                                            dailyBillDetailList[j].expenditureAmount = BigDecimal(dailyBillDetailList[j].expenditureAmount).subtract(BigDecimal(billAmount)).toString()
                                                            jzHomeBillBean.totalExpenditureAmount = BigDecimal(jzHomeBillBean.totalExpenditureAmount).subtract(BigDecimal(billAmount)).toString()
                                                        }
                                                        // The record is removed only after the totals are
                                                        // updated. The break right after it leaves the k
                                                        // loop before shifted indices are read.
                                                        userAccountBooks.remove(userAccountBooks[k])
                                                        isDel = true
                                                        break
                                                    }
                                                }
                                                // This check runs for the matched day whether or not
                                                // a record was removed. A day left with no records
                                                // is dropped, and the break ends the j loop so the
                                                // shortened list is not indexed further.
                                                if (userAccountBooks.size == 0) {
                                                    dailyBillDetailList.remove(dailyBillDetailList[j])
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                                // The toast and finish run whenever the list is non-null, even if
                                // no record matched.
                                DataCache.getInstance().setDataList("billInfoList", list)
                                ToastUtils.showLong("删除成功")
                                finish()
                            }
                        }
                    })
                    dialog.show()
                }
            }
        })
    }

    override fun setLayoutId(): Int {
        return R.layout.ypdkcbn_fbofz_zozk
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and a non-null data are checked. The "singleBillBean" extra is
        // cast without a null check, so it must be present.
        if (requestCode == 100 && data != null) {
            val singleBillBean = data.getSerializableExtra("singleBillBean") as BillRecord
            // billType 1 maps to "收入" and every other value to "支出"; setColor and the delete
            // branch compare against these strings.
            when (singleBillBean.billType) {
                1 -> billTypeName = "收入"
                else -> billTypeName = "支出"
            }
            // dailyBillId and chooseMonth are not taken from the result, so a later delete still
            // searches the original month and day.
            this.billId = singleBillBean.id
            this.billName = singleBillBean.billName
            this.billAmount = singleBillBean.billAmount.toString()
            this.billDate = singleBillBean.billDate
            this.remarks = singleBillBean.remarks
            refreshData()
        }
    }

    /**
     * Maps each category name to an icon and a header background colour. "其他" and "礼金" pick their
     * pair by billTypeName, where only the exact string "支出" takes the first branch. Any name not
     * listed falls back to the same icon as "其他" in its "支出" branch, with the R.color.zylkhpx
     * background.
     */
    fun setColor(billName: String, billTypeName: String) {
        val icon: Int
        val backColor: Int
        when (billName) {
            "餐饮" -> {
                icon = R.mipmap.clemy_paor_oxxqg
                backColor = R.color.ogjo
            }
            "服饰" -> {
                icon = R.mipmap.jthb_oysxlgn_iqxybxg
                backColor = R.color.yrcgc
            }
            "交通" -> {
                icon = R.mipmap.hpvs_pdml_gfexbb
                backColor = R.color.yrcgc
            }
            "日用" -> {
                icon = R.mipmap.yolcdg_mjod
                backColor = R.color.imjc
            }
            "住房" -> {
                icon = R.mipmap.hieadfl_qvejse_rgqxik
                backColor = R.color.pewtm_blkw
            }
            "通讯" -> {
                icon = R.mipmap.tuxg_zmpajew_zhkgmm
                backColor = R.color.dlpna_udfoys
            }
            "维修" -> {
                icon = R.mipmap.pffb_fclm
                backColor = R.color.zylkhpx
            }
            "运动" -> {
                icon = R.mipmap.nagaff_bzctoqw_wnfs
                backColor = R.color.zylkhpx
            }
            "数码" -> {
                icon = R.mipmap.ikyoslk_zypdx
                backColor = R.color.imjc
            }
            "兼职" -> {
                icon = R.mipmap.xkzs_bbzdj_jrmxbe
                backColor = R.color.imjc
            }
            "办公" -> {
                icon = R.mipmap.ngjtzt_kvucc_psoj
                backColor = R.color.dlpna_udfoys
            }
            "理财" -> {
                icon = R.mipmap.btwbe_nkchfmw
                backColor = R.color.dlpna_udfoys
            }
            "购物" -> {
                icon = R.mipmap.njhs_yvmjvv
                backColor = R.color.dlpna_udfoys
            }
            "社交" -> {
                icon = R.mipmap.cvzrdt_hwpk_cdyhif
                backColor = R.color.dlpna_udfoys
            }
            "医疗" -> {
                icon = R.mipmap.nhppwm_tfwiw_fzkjcr
                backColor = R.color.zylkhpx
            }
            "居家" -> {
                icon = R.mipmap.jdyc_fkbouw
                backColor = R.color.qspc_lrlbpf
            }
            "娱乐" -> {
                icon = R.mipmap.kjrw_tofdrf_pepkmb
                backColor = R.color.imjc
            }
            "美容" -> {
                icon = R.mipmap.nmzar_mgdpfh
                backColor = R.color.ogjo
            }
            "工资" -> {
                icon = R.mipmap.izzix_cwjgll
                backColor = R.color.ogjo
            }
            "学习" -> {
                icon = R.mipmap.nvlczh_qbslni_qazyk
                backColor = R.color.pewtm_blkw
            }
            "宠物" -> {
                icon = R.mipmap.hvorvcq_voozi
                backColor = R.color.yrcgc
            }
            "汽车" -> {
                icon = R.mipmap.babv_uswhfy
                backColor = R.color.qspc_lrlbpf
            }
            "旅行" -> {
                icon = R.mipmap.zlfnz_jpci
                backColor = R.color.yrcgc
            }
            "水果" -> {
                icon = R.mipmap.rclqryk_fthhd_nqbm
                backColor = R.color.pewtm_blkw
            }
            "蔬菜" -> {
                icon = R.mipmap.fedbro_cydppw
                backColor = R.color.umajdf_nwlhewq
            }
            "零食" -> {
                icon = R.mipmap.trqo_ldhxwy_vwnx
                backColor = R.color.qspc_lrlbpf
            }
            "烟酒" -> {
                icon = R.mipmap.csypdf_bxgr
                backColor = R.color.ogjo
            }
            "孩子" -> {
                icon = R.mipmap.daqwlw_kgqvd
                backColor = R.color.zylkhpx
            }
            "亲友" -> {
                icon = R.mipmap.iwvtqe_ydwgs_gmkcnsy
                backColor = R.color.qspc_lrlbpf
            }
            "长辈" -> {
                icon = R.mipmap.lubj_psimqnu_xcecsjn
                backColor = R.color.umajdf_nwlhewq
            }
            "书籍" -> {
                icon = R.mipmap.rtmqe_qlfl
                backColor = R.color.umajdf_nwlhewq
            }
            "其他" -> {
                if (billTypeName == "支出") {
                    backColor = R.color.imjc
                    icon = R.mipmap.utqkme_knzpbzu_zwiaey
                } else {
                    backColor = R.color.umajdf_nwlhewq
                    icon = R.mipmap.usikyyy_phvfazv_irhie
                }
            }
            "礼金" -> {
                if (billTypeName == "支出") {
                    icon = R.mipmap.amgnkbf_ythfbqe_vytt
                    backColor = R.color.ogjo
                } else {
                    icon = R.mipmap.rrrmnu_cqpg
                    backColor = R.color.yrcgc
                }
            }
            "快递" -> {
                icon = R.mipmap.oagi_xlmxlk
                backColor = R.color.ogjo
            }
            "捐赠" -> {
                icon = R.mipmap.yhzb_iqodlim
                backColor = R.color.umajdf_nwlhewq
            }
            "礼物" -> {
                icon = R.mipmap.xguo_hxhis_okyg
                backColor = R.color.imjc
            }
            else -> {
                icon = R.mipmap.utqkme_knzpbzu_zwiaey
                backColor = R.color.zylkhpx
            }
        }
        // Glide loads the drawable resource id into the icon view, and the header's background is
        // then set from the chosen colour resource.
        Glide.with(this).load(icon).into(findViewById<ImageView>(R.id.eciq_evpzsdc))
        val headerLayout = findViewById<RelativeLayout>(R.id.wguswq_imhjzcl)
        headerLayout.backgroundResource = backColor
    }

}
