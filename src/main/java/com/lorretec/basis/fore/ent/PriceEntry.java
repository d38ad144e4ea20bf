package com.lorretec.basis.fore.ent;

/**
 * eCPM 回传门槛配置（AppConfig.jhsbyqpz / AppConfig.ttArpu 的 json）
 * bid：统计时长（分钟）；advInterval：统计的展示次数上限；sumPrice：单价总和门槛；
 * kp/qp/cp/sppricenew：开屏/全屏/插屏/激励的 "下限-次数"；type：0 按次数，1 按各广告位区间；frequency：次数门槛
 */
public class PriceEntry {

    /**
     * All values are strings, including the numeric ones. bid, advInterval and frequency start as
     * "0" and the rest start empty, so readers must parse them and handle an empty value.
     */
    public String bid = "0";
    public String advInterval = "0";
    public String sumPrice = "";
    public String kppricenew = "";
    public String qppricenew = "";
    public String cppricenew = "";
    public String sppricenew = "";
    public String type = "";
    public String frequency = "0";

    public String getBid() {
        return bid;
    }

    public String getAdvInterval() {
        return advInterval;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public String getKppricenew() {
        return kppricenew;
    }

    public String getQppricenew() {
        return qppricenew;
    }

    public String getCppricenew() {
        return cppricenew;
    }

    public String getSppricenew() {
        return sppricenew;
    }

    public String getType() {
        return type;
    }

    public String getFrequency() {
        return frequency;
    }
}
