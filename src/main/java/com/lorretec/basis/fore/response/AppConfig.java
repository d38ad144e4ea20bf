/*
 * Carries app-level settings: four raw strings, an operator code and a list of package checks,
 * each behind a plain getter and setter.
 */
package com.lorretec.basis.fore.response;

import java.util.List;

public class AppConfig {

    public String installApp = "";//安装应用配置（此为字符串，请客户端解析json）；
    public String keyBehaviors = "";//APP内关键点击表；
    public String jhsbyqpz = "";
    public String ttArpu = "";//arpu值
    /**
     * The default of 1 means an object that is never filled in reports 1 rather than the no-card
     * value 0.
     */
    public int simState = 1;//运营商类型（0-没插卡，1-移动,4-联通，6-电信）
    /**
     * Unlike the string fields, which start as empty strings, this list starts as null, so callers
     * must null-check getPkgCheckList before iterating.
     */
    public List<PackageCheckItem> pkgCheckList;

    public String getInstallApp() {
        return installApp;
    }

    public String getJhsbyqpz() {
        return jhsbyqpz;
    }

    public String getKeyBehaviors() {
        return keyBehaviors;
    }

    public List<PackageCheckItem> getPkgCheckList() {
        return pkgCheckList;
    }

    public int getSimState() {
        return simState;
    }

    public String getTtArpu() {
        return ttArpu;
    }

    public void setInstallApp(String installApp) {
        this.installApp = installApp;
    }

    public void setJhsbyqpz(String jhsbyqpz) {
        this.jhsbyqpz = jhsbyqpz;
    }

    public void setKeyBehaviors(String keyBehaviors) {
        this.keyBehaviors = keyBehaviors;
    }

    public void setPkgCheckList(List<PackageCheckItem> pkgCheckList) {
        this.pkgCheckList = pkgCheckList;
    }

    public void setSimState(int simState) {
        this.simState = simState;
    }

    public void setTtArpu(String ttArpu) {
        this.ttArpu = ttArpu;
    }
}
