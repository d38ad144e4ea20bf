/*
 * Retrofit interface declaring the SDK's HTTP endpoints as RxJava Observables of ApiResponse
 * wrappers. Paths are relative, so each one resolves against whichever host type the ApiClient was
 * built for. Nothing here ties an endpoint to a particular host, and a request runs only when its
 * Observable is subscribed.
 */
package app.sdk.basis.impl.network;

import com.lorretec.basis.fore.response.CertInfo;
import com.lorretec.basis.fore.response.ApiResponse;
import com.lorretec.basis.fore.response.AttributionInfo;
import com.lorretec.basis.fore.response.BlackFlag;
import com.lorretec.basis.fore.response.ConfigInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * Form-encoded POST: each map entry becomes a form field, and the token is sent as a header.
     */
    @FormUrlEncoded
    @POST("device/blackV2")
    Observable<ApiResponse<BlackFlag>> postBlackDevice(@Header("token") String token, @FieldMap Map<String, Object> fields);

    /**
     * GET whose parameter entries are sent as query-string pairs.
     */
    @GET("s.gif")
    Observable<ApiResponse<Object>> sendPixel(@QueryMap Map<String, Object> parameters);

    /**
     * Each header map entry is sent as a request header.
     */
    @GET("app-config/getCertData.json")
    Observable<ApiResponse<CertInfo>> getCertData(@HeaderMap Map<String, Object> header);

    @GET("device/manageActive")
    Observable<ApiResponse<Object>> manageDeviceActive(@QueryMap Map<String, Object> parameters);

    /**
     * The Gson converter serializes the body map to JSON, matching the declared content type.
     */
    @Headers({
            "Content-Type:application/json;charset=UTF-8"
    })
    @POST("attribution/app")
    Observable<ApiResponse<AttributionInfo>> attributionApp(@Body Map<String, Object> body);

    // 统计协议点击次数
    @GET("device/saveTreatyClickLog")
    Observable<ApiResponse<Object>> saveTreatyClickLog(@QueryMap Map<String, Object> body);

    // hlAdLog - 回传
    @GET("hlAdLog/report")
    Observable<ApiResponse<Object>> reportHlAdLog(@QueryMap Map<String, Object> parameters);

    /**
     * The response data is typed as a plain String, not a parsed object.
     */
    @GET("v1/luck/load")
    Observable<ApiResponse<String>> loadLuck(@QueryMap Map<String, Object> parameters);

    // 事件上报（et）
    @FormUrlEncoded
    @POST("v1/event/et")
    Observable<ApiResponse<Object>> postEt(@FieldMap Map<String, Object> fields);

    // 初始化（et=4），返回会话 token 和归因来源
    @FormUrlEncoded
    @POST("v1/device/init")
    Observable<ApiResponse<ConfigInfo>> postInit(@FieldMap Map<String, Object> fields);

}
