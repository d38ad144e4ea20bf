/*
 * Renders a sectioned bill list through BaseSectionQuickAdapter. Header rows show a day's date,
 * weekday flag and any nonzero income or expense totals. Entry rows show one bill's name, optional
 * remark, signed amount and category icon. Each BillListItem supplies dailyBillDetail for a header
 * or userAccountBook for an entry, and the base class decides which convert method runs. Clicks on
 * an entry row are passed to itemListener.
 */
package com.gartavia.ledger

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartavia.ledger.main.bean.BillListItem
import com.welmeno.bus.arrival.R
import java.math.BigDecimal

class BillSectionAdapter(data: MutableList<BillListItem>) :
    BaseSectionQuickAdapter<BillListItem, BaseViewHolder>(
        R.layout.avqbtqi_jeezca_fndxdig,
        R.layout.mlzxpku_aanu,
        data
    ) {

    /**
     * Assigned by the owner to receive entry clicks. The position is holder.adapterPosition, which
     * counts header rows too and can be RecyclerView.NO_POSITION (-1) while a row is being
     * removed.
     */
    var itemListener: ((position: Int) -> Unit)? = null

    override fun convertHeader(helper: BaseViewHolder, item: BillListItem) {
        val date = item.dailyBillDetail

        helper.getView<TextView>(R.id.jokm).text = date?.billDate
        helper.getView<TextView>(R.id.hstt).text = date?.weekFlag
        //收入
        val incomeRv = helper.getView<TextView>(R.id.lahyt_yccpzq)
        // Zero is detected by string form only: "0", "0.0" and "0.00" hide the income text, while
        // another spelling such as "0.000" still shows it.
        if (date?.incomeAmount.toString() != "0.00" && date?.incomeAmount
                .toString() != "0" && date?.incomeAmount.toString() != "0.0"
        ) {
            incomeRv.visibility = View.VISIBLE
            incomeRv.text = "收入：${date?.incomeAmount}"
        } else {
            incomeRv.visibility = View.GONE
        }
        val expTv = helper.getView<TextView>(R.id.qfhpoeo)
        // Same string-based zero rule as income, applied to expenditureAmount.
        if (date?.expenditureAmount.toString() != "0.00" && date?.expenditureAmount
                .toString() != "0" && date?.expenditureAmount.toString() != "0.0"
        ) {
            expTv.visibility = View.VISIBLE
            expTv.text = "支出：${date?.expenditureAmount}"
        } else {
            expTv.visibility = View.GONE
        }
    }

    override fun convert(holder: BaseViewHolder, item: BillListItem) {
        val date = item.userAccountBook

        holder.getView<TextView>(R.id.homq).text =
            date?.billName
        val mRemark = holder.getView<TextView>(R.id.kvhpd)
        // The remark is shown only when it is non-null and non-empty; a remark of only spaces
        // still shows.
        if (date?.remarks != "" && date?.remarks != null) {
            mRemark.visibility = View.VISIBLE
            mRemark.text = date?.remarks
        } else {
            mRemark.visibility = View.GONE
        }
        // date!! throws if an entry row has no userAccountBook. The amount passes through
        // BigDecimal of its string form; for example, 12.5 with type 支出 displays "-12.5", and any
        // other type name displays it unsigned.
        holder.getView<TextView>(R.id.htegk).text = if (date!!.billTypeName == "支出") {
            "-${BigDecimal(date!!.billAmount.toString())}"
        } else {
            "${BigDecimal(date!!.billAmount.toString())}"
        }
        val icon = holder.getView<ImageView>(R.id.icabjql_rgtbd)
        // The icon is picked by exact category name. 礼金 and 其他 choose different icons for 支出 than
        // for other types, and unknown names fall back to the icon used by non-支出 其他.
        val mImg = when (date.billName) {
            "办公" -> R.mipmap.ngjtzt_kvucc_psoj
            "交通" -> R.mipmap.hpvs_pdml_gfexbb
            "礼金" -> if (date!!.billTypeName == "支出") R.mipmap.amgnkbf_ythfbqe_vytt else R.mipmap.rrrmnu_cqpg
            "住房" -> R.mipmap.hieadfl_qvejse_rgqxik
            "兼职" -> R.mipmap.xkzs_bbzdj_jrmxbe
            "医疗" -> R.mipmap.nhppwm_tfwiw_fzkjcr
            "捐赠" -> R.mipmap.yhzb_iqodlim
            "孩子" -> R.mipmap.daqwlw_kgqvd
            "宠物" -> R.mipmap.hvorvcq_voozi
            "快递" -> R.mipmap.oagi_xlmxlk
            "日用" -> R.mipmap.yolcdg_mjod
            "服饰" -> R.mipmap.jthb_oysxlgn_iqxybxg
            "水果" -> R.mipmap.rclqryk_fthhd_nqbm
            "社交" -> R.mipmap.cvzrdt_hwpk_cdyhif
            "亲友" -> R.mipmap.iwvtqe_ydwgs_gmkcnsy
            "通讯" -> R.mipmap.tuxg_zmpajew_zhkgmm
            "书籍" -> R.mipmap.rtmqe_qlfl
            "旅行" -> R.mipmap.zlfnz_jpci
            "购物" -> R.mipmap.njhs_yvmjvv
            "数码" -> R.mipmap.ikyoslk_zypdx
            "烟酒" -> R.mipmap.csypdf_bxgr
            "美容" -> R.mipmap.nmzar_mgdpfh
            "蔬菜" -> R.mipmap.fedbro_cydppw
            "运动" -> R.mipmap.nagaff_bzctoqw_wnfs
            "学习" -> R.mipmap.nvlczh_qbslni_qazyk
            "汽车" -> R.mipmap.babv_uswhfy
            "礼物" -> R.mipmap.xguo_hxhis_okyg
            "维修" -> R.mipmap.pffb_fclm
            "理财" -> R.mipmap.btwbe_nkchfmw
            "零食" -> R.mipmap.trqo_ldhxwy_vwnx
            "彩票" -> R.mipmap.ahzibfy_tunwz
            "居家" -> R.mipmap.jdyc_fkbouw
            "娱乐" -> R.mipmap.kjrw_tofdrf_pepkmb
            "工资" -> R.mipmap.izzix_cwjgll
            "餐饮" -> R.mipmap.clemy_paor_oxxqg
            "长辈" -> R.mipmap.lubj_psimqnu_xcecsjn
            "其他" -> if (date!!.billTypeName == "支出") R.mipmap.utqkme_knzpbzu_zwiaey else R.mipmap.usikyyy_phvfazv_irhie
            else -> R.mipmap.usikyyy_phvfazv_irhie

        }
        // Glide loads the chosen drawable resource into the ImageView using the adapter's context.
        Glide.with(context).load(mImg).into(icon)
        val itemBox = holder.getView<LinearLayout>(R.id.pzapgda)
        // The listener is set again on each bind and reads adapterPosition when the click happens,
        // not at bind time.
        itemBox.setOnClickListener {
            itemListener?.invoke(holder.adapterPosition)
        }
    }


}
