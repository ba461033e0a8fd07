/*
 * Builds the Retrofit clients used for network calls, sharing one OkHttp setup that stamps every
 * request with an encrypted device header. CustomerHeader collects device and app details into a
 * JSON object and encrypts its text with KEY. The interceptor in getClient calls it anew for each
 * request and sets the result as Wz-Head. getInstance lazily creates one shared main client, while
 * getStringInstance builds a separate string-converting client on every call.
 */
package com.syratix.chechengwang.network;

import android.os.Build;
import android.support.v4.util.ArrayMap;

import com.syratix.chechengwang.network.convert.FormatRequestConverterFactory;
import com.syratix.chechengwang.network.convert.ToStringConverterFactory;
import com.syratix.chechengwang.thirdpartlib.device.DeviceIdHelper;
import com.syratix.commonlib.utils.DeviceInfoUtil;
import com.syratix.commonlib.utils.SecurityUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit 单例工具
 */
public class RetrofitUtil {

    /**
     * Computed once when the class loads and used to encrypt the Wz-Head value.
     */
    public static final String KEY = Security.getKey();

    private static Retrofit mRetrofit;

    private static Retrofit mThirdPartyRetrofit;

    private RetrofitUtil() {

    }

    /**
     * 自定义header
     */
    public static String CustomerHeader() {

        ArrayMap<String, String> jsonMap = new ArrayMap<>();
        jsonMap.put("Wz-Imei", DeviceInfoUtil.getImei());
        jsonMap.put("Wz-Channel", DeviceInfoUtil.getChannel());
        jsonMap.put("Wz-Model", DeviceInfoUtil.getDevice());
        // Formatted as width*height, for example 1080*1920.
        jsonMap.put("Wz-Screen",
                DeviceInfoUtil.getScreenWidth() + "*" + DeviceInfoUtil.getScreenHeight());
        jsonMap.put("Wz-Version", DeviceInfoUtil.getVersion());
        jsonMap.put("Wz-Mac", DeviceInfoUtil.getMac());
        jsonMap.put("Wz-OsVersionCode", String.valueOf(DeviceInfoUtil.osVersionCode()));
        jsonMap.put("Wz-OsVersionName", DeviceInfoUtil.osVersionName());
        jsonMap.put("Wz-Brand", Build.BRAND);

        jsonMap.put("Wz-Type", "2");
        jsonMap.put("Wz-Sid", "");
        jsonMap.put("Wz-deviceId", DeviceIdHelper.getDeviceId());

        JSONObject fromObject = new JSONObject(jsonMap);
        String jsonString = fromObject.toString();
        // The encrypted JSON text becomes the Wz-Head value, so adding, renaming or removing a
        // field here changes the payload the server receives.
        return SecurityUtil.encrypt(jsonString, KEY);
    }

    private static OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() { // 添加头信息

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // header() replaces any Wz-Head already on the request rather than adding a second
                // one. Because it runs per request, device values are read fresh each time.
                Request.Builder requestBuilder = original.newBuilder().header("Wz-Head", CustomerHeader());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        // Both connect and read timeouts are 20 seconds; a response slower than that fails the
        // call.
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        return builder.build();
    }

    public static Retrofit getInstance() {
        if (mRetrofit == null) {
            synchronized (RetrofitUtil.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (mRetrofit == null) {
                    // The base URL comes from the api.base.url system property when set, otherwise
                    // from the built-in default. The RxJava adapter lets service methods return
                    // observables.
                    mRetrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                            .addConverterFactory(FormatRequestConverterFactory.create())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(getClient())
                            .build();
                }
            }
        }
        return mRetrofit;
    }

    public static Retrofit getStringInstance() {
        // Not cached: each call builds a new Retrofit with its own OkHttp client. It targets the
        // QQ OAuth endpoint with a string converter and still sends the Wz-Head header.
        Retrofit stringInstance = new Retrofit.Builder()
                .baseUrl("https://graph.qq.com/oauth2.0/")
                .addConverterFactory(new ToStringConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getClient())
                .build();
        return stringInstance;
    }
}
