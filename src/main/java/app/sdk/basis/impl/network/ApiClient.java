/*
 * Retrofit client whose cookies persist across app restarts, built for one host type. Every
 * getApiService call builds a new OkHttpClient and Retrofit through BaseApiClient, with the base
 * URL taken from ApiHosts for the constructor's urlType.
 */
package app.sdk.basis.impl.network;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import com.lorretec.utils.PlateContextUtils;

/**
 * 带持久化 Cookie 的 api client
 */

public class ApiClient  extends BaseApiClient{
    public int urlType;

    public ApiClient(int urlType){
        this.urlType = urlType;
    }
    public ApiService getApiService() {
        return createService(ApiService.class,urlType);
    }

    @Override
    public void configureClient(OkHttpClient.Builder builder) {
        // Cookies are cached in memory and persisted to SharedPreferences through
        // PlateContextUtils.mContext, so that context must be set before the first service is
        // built.
        CookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(PlateContextUtils.mContext));
        builder.cookieJar(cookieJar);
    }
}
