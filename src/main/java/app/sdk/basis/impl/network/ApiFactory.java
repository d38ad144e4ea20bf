/*
 * Thin subclass that passes urlType to its superclass and exposes that superclass's ApiService
 * through getService.
 */
package app.sdk.basis.impl.network;

/**
 * ReportManager 的接口入口：ApiHosts 某个上报主机上的 ApiService
 */
public class ApiFactory extends ApiClient {

    public ApiFactory(int urlType) {
        super(urlType);
    }

    public ApiService getService() {
        return getApiService();
    }
}
