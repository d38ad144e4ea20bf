/*
 * Maps integer host types to base URLs under the app domain from BasisTask's builder. Each type
 * has a production host and a t- prefixed host, and the prefixed one is chosen when the builder
 * reports debug mode. A non-null base URL from ApiHostKt overrides both for every type. The *_HOST
 * aliases give ReportManager names for the same integers, but they are copied at class init, so
 * reassigning a source field later does not change them.
 */
package app.sdk.basis.impl.network;

import com.core.network.ApiHostKt;
import com.lorretec.basis.BasisTask;

public class ApiHosts {
    /**
     * getUrl compares type ids by value; only 2 and 4 to 9 are matched, and any other value falls
     * through to an empty string.
     */
    public static int logType = 4;//log服务器
    public static int adLogType = 5; //广告log服务器
    public static int deviceType = 6;
    public static int tagType = 7;
    public static int appApiType = 9;
    public static int adConfigType = 2;
    public static int ADLOG_TYPE_RISK = 8;
    // ReportManager 的上报主机
    public static int TRACK_HOST = logType;
    public static int EVENT_HOST = tagType;
    public static int RISK_HOST = ADLOG_TYPE_RISK;
    public static int INIT_HOST = deviceType;
    public static int CONFIG_HOST = adConfigType;
    public static int CERT_HOST = appApiType;

    // 调试模式使用 t- 前缀的域名
    public static String getUrl(int type) {
        // The domain and debug flag are read on every call, so a changed builder value takes
        // effect on the next lookup.
        String appDomain = BasisTask.obBasisBuilder().getApp_domain();
        String adConfigUrl = "https://adconfig." + appDomain + ".com/";
        String testAdConfigUrl = "https://t-adconfig." + appDomain + ".com/";
        String logUrl = "https://log." + appDomain + ".com/";
        String testLogUrl = "https://t-log." + appDomain + ".com/";
        String adLogUrl = "https://adlog." + appDomain + ".com/";
        String testAdLogUrl = "https://t-adlog." + appDomain + ".com/";
        String deviceUrl = "https://device." + appDomain + ".com/";
        String testDeviceUrl = "https://t-device." + appDomain + ".com/";
        String testTagUrl = "https://t-tag." + appDomain + ".com/";
        String tagUrl = "https://tag." + appDomain + ".com/";
        String testRiskUrl = "https://t-risk." + appDomain + ".com/";
        String riskUrl = "https://risk." + appDomain + ".com/";
        String appApiUrl = "https://app-api." + appDomain + ".com/ntyyap/agmbrv/";
        String testAppApiUrl = "https://t-app-api." + appDomain + ".com/ntyyap/agmbrv/";
        // 服务器地址设置（com.core.network.baseUrl）：设置后各主机都指向它
        String baseUrl = ApiHostKt.getBaseUrl();
        // Only the app API type keeps its path suffix on the override: a base B with type 9 gives
        // B + "ntyyap/agmbrv/", while type 4 gives B alone. The override is returned even for
        // unmatched types.
        if (baseUrl != null) return type == appApiType ? baseUrl + "ntyyap/agmbrv/" : baseUrl;
        if (type == ApiHosts.adConfigType) {
            return BasisTask.obBasisBuilder().isDebug() ? testAdConfigUrl : adConfigUrl;
        } else if (type == ApiHosts.logType) {
            return BasisTask.obBasisBuilder().isDebug() ? testLogUrl : logUrl;
        } else if (type == ApiHosts.adLogType) {
            return BasisTask.obBasisBuilder().isDebug() ? testAdLogUrl : adLogUrl;
        } else if (type == ApiHosts.deviceType) {
            return BasisTask.obBasisBuilder().isDebug() ? testDeviceUrl : deviceUrl;
        } else if (type == ApiHosts.tagType) {
            return BasisTask.obBasisBuilder().isDebug() ? testTagUrl : tagUrl;
        } else if (type == ADLOG_TYPE_RISK) {
            return BasisTask.obBasisBuilder().isDebug() ? testRiskUrl : riskUrl;
        } else if (type == appApiType) {
            return BasisTask.obBasisBuilder().isDebug() ? testAppApiUrl : appApiUrl;
        }
        // Reached only for unmatched types when there is no override; Retrofit's baseUrl in
        // BaseApiClient.createService throws on an empty string.
        return "";
    }

}
