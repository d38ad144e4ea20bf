package com.lorretec.basis.fore.response;

/**
 * 初始化接口（et=4）的返回：会话 token 和归因来源
 */
public class ConfigInfo {

    /**
     * Both fields start empty rather than null.
     */
    public String token = "";
    public String unionSite = "";

    public String getToken() {
        return token;
    }

    public String getUnionSite() {
        return unionSite;
    }
}
