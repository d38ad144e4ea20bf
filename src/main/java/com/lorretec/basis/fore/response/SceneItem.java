/*
 * One remote scene entry held as four strings, all empty by default.
 */
package com.lorretec.basis.fore.response;

/**
 * 远端配置场景单项
 */
public class SceneItem  {

    public String tab = "";
    /**
     * onoff and dataType are free-form strings, and nothing here parses onoff or interprets
     * valueStr by dataType, so callers must do that.
     */
    public String onoff = "";
    public String dataType = "";
    public String valueStr = "";

    public String getDataType() {
        return dataType;
    }

    public String getOnoff() {
        return onoff;
    }

    public String getTab() {
        return tab;
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }
}
