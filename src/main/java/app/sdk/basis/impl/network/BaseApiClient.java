/*
 * Shared Retrofit and OkHttp setup for the SDK's API clients. createService builds a fresh
 * OkHttpClient and Retrofit instance on every call, with Gson conversion, RxJava2 call adapting
 * and a base URL from ApiHosts. Subclasses add their own settings through configureClient, which
 * runs after the common interceptors and timeouts are set.
 */
package app.sdk.basis.impl.network;

import com.lorretec.basis.BasisTask;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiClient {


    // 读出响应体后重新包装成新的响应
    public Interceptor responseInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            MediaType mediaType = response.body().contentType();
            // string() reads and closes the original body, so a new body built from the same text
            // and media type must replace it before the response is passed on.
            String content = response.body().string();

            return response.newBuilder()
                    .body(ResponseBody.create(content, mediaType))
                    .build();
        }
    };


    public <S> S createService(Class<S> serviceClass,int urlType) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(createClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiHosts.getUrl(urlType))
                .build();
        return retrofit.create(serviceClass);
    }

    public final OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // Debug builds log full headers and bodies; other builds log only the request and response
        // lines.
        logInterceptor.level(BasisTask.obBasisBuilder().isDebug() ? HttpLoggingInterceptor.Level.BODY :
                HttpLoggingInterceptor.Level.BASIC);
        // Logging is registered before the body-rebuilding interceptor, and both connect and read
        // time out after 5 seconds.
        builder.addInterceptor(logInterceptor).addInterceptor(responseInterceptor)
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS);
        // Runs last, so a subclass can replace the timeouts above or add more interceptors.
        configureClient(builder);
        return builder.build();
    }

    public abstract void configureClient(OkHttpClient.Builder builder);
}
