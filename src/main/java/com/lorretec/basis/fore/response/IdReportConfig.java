/*
 * Groups the id-reporting switch with several id strings, and its getters return the fields as
 * stored.
 */
package com.lorretec.basis.fore.response;

public class IdReportConfig {

    /**
     * This is only a stored value: nothing in this class reads it, so honoring the 0 switch falls
     * to callers.
     */
    public int totalSwitch = 0;//是否开启id上报 0-关闭（关闭后则不执行任何id相关的请求动作） 1-开启
    public String aid = "";//aid
    /**
     * Kept as one raw string, and nothing here splits it on commas.
     */
    public String aidReportChannel = "";//aid被上报渠道，逗号分隔
    public String advId = "";//adv
    public String caId = "";//ca
    public String cid = "";//c
    public String agency = "";//代理商

    public String getAdvId() {
        return advId;
    }

    public String getAgency() {
        return agency;
    }

    public String getAid() {
        return aid;
    }

    public String getAidReportChannel() {
        return aidReportChannel;
    }

    public String getCaId() {
        return caId;
    }

    public int getTotalSwitch() {
        return totalSwitch;
    }

    /**
     * getcId returns the cid field.
     */
    public String getcId() {
        return cid;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAidReportChannel(String aidReportChannel) {
        this.aidReportChannel = aidReportChannel;
    }

    public void setTotalSwitch(int totalSwitch) {
        this.totalSwitch = totalSwitch;
    }
}
