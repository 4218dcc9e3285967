/*
 * Builds one shared Retrofit client for the server's POST endpoints and hands it out through
 * getService. Response's constructor calls init with a Context, and token() later reads the saved
 * token through that context; until then every request carries an empty token. getService builds
 * the client lazily, on first use and again whenever baseUrl has been reassigned since the last
 * build, so a new baseUrl takes effect on the next call. Gson parses replies into the BaseResult
 * family, and each call comes back as an RxJava 2 Observable that RxHttp subscribes on a worker
 * thread.
 */
package com.daldetix.http;

import android.content.Context;

import com.daldetix.bean.Homebean;
import com.daldetix.bean.Tuiguangbean;
import com.daldetix.bean.Userinfobean;
import com.daldetix.bean.gasslistbean;
import com.daldetix.bean.getgassbean;
import com.daldetix.bean.homelvuitenbean;
import com.daldetix.bean.hulvitenbean;
import com.daldetix.bean.infobean;
import com.daldetix.bean.kefubean;
import com.daldetix.bean.mypricebean;
import com.daldetix.bean.order_storebean;
import com.daldetix.bean.orderlistbean;
import com.daldetix.bean.rebate_feebean;
import com.daldetix.bean.rebate_listbean;
import com.daldetix.bean.teamlistbean;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The server's calls. Each sends the map it is given as JSON, with the saved login token in the header "token".
 */
public class ApiManager {
    /**
     * The server's address: the system property daldetix.server, else port 8080 on this machine.
     */
    public static String baseUrl = System.getProperty("daldetix.server", "http://localhost:8080/");
    /**
     * Holds the application context rather than the Context passed to init, so this static field
     * keeps no single screen alive.
     */
    private static Context context;
    /**
     * The cached proxy; it is null until the first getService call.
     */
    private static ApiService service;
    /**
     * The baseUrl the cached service was built with; getService compares it on every call to
     * detect a change.
     */
    private static String serviceUrl;

    /**
     * Every Response constructor calls this, so it runs once per request and replaces the stored
     * context each time.
     */
    static void init(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * The method is synchronized so two threads that both find the service null or stale cannot
     * both build a client; the check, the build and the serviceUrl update all happen under one
     * lock.
     */
    public static synchronized ApiService getService() {
        // Example: once baseUrl is set to a new address, serviceUrl still holds the old one,
        // equals fails, and a new client and proxy replace the cached ones.
        if (service == null || !baseUrl.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    // token() runs on every request, not once when the client is built, so a token
                    // saved at login or cleared by MyReceiver applies to the very next request
                    // without a rebuild.
                    return chain.proceed(chain.request().newBuilder().header("token", token()).build());
                }
            }).build();
            // Gson turns each reply's JSON into the declared result type, and the RxJava 2 adapter
            // lets every method return an Observable that sends nothing until it is subscribed.
            service = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
            // This is recorded only after the build returns, so a build that throws leaves the
            // next call to try again.
            serviceUrl = baseUrl;
        }
        return service;
    }

    private static String token() {
        // Reads the walletInfo preferences, the same file MyReceiver clears; an empty string is
        // sent both before init and when no token has been saved.
        return context == null ? "" : context.getSharedPreferences("walletInfo", Context.MODE_PRIVATE).getString("token", "");
    }

    /**
     * Each method's path is resolved against baseUrl. The result class picks the shape Gson
     * parses: BaseResult for a single object, and Base2Result, BaseListResult, BaseteamListResult,
     * BaseorderResult or BasepayResult for lists with different extras.
     */
    public interface ApiService {
        @POST("login")
        Observable<BaseResult<Userinfobean>> login(@Body Map map);

        /**
         * A raw BaseResult gives Gson no bean type for data, so callers of methods like this one
         * work from response and desc.
         */
        @POST("getCode")
        Observable<BaseResult> getCode(@Body Map map);

        @POST("register")
        Observable<BaseResult<Userinfobean>> register(@Body Map map);

        @POST("get")
        Observable<BaseResult<Userinfobean>> get(@Body Map map);

        @POST("finish")
        Observable<BaseResult> finish(@Body Map map);

        @POST("resetCode")
        Observable<BaseResult> resetCode(@Body Map map);

        @POST("resetpsw")
        Observable<BaseResult> resetpsw(@Body Map map);

        @POST("safecode")
        Observable<BaseResult> safecode(@Body Map map);

        @POST("safepsw")
        Observable<BaseResult> safepsw(@Body Map map);

        @POST("find")
        Observable<BaseResult<Homebean>> find(@Body Map map);

        @POST("get_pool")
        Observable<BaseResult> get_pool(@Body Map map);

        @POST("gold_store")
        Observable<BaseResult> gold_store(@Body Map map);

        /**
         * List replies come back in Base2Result, whose data is a List of the row bean.
         */
        @POST("listhome")
        Observable<Base2Result<homelvuitenbean>> listhome(@Body Map map);

        @POST("rebate_list")
        Observable<BasepayResult<rebate_listbean>> rebate_list(@Body Map map);

        @POST("rebate_fee")
        Observable<BaseResult<rebate_feebean>> rebate_fee(@Body Map map);

        /**
         * phonepay, cardpay and pay all return a plain string in data.
         */
        @POST("phonepay")
        Observable<BaseResult<String>> phonepay(@Body Map map);

        @POST("cardpay")
        Observable<BaseResult<String>> cardpay(@Body Map map);

        @POST("pay")
        Observable<BaseResult<String>> pay(@Body Map map);

        /**
         * Besides the list, order_store returns the current price object in data2, which is why it
         * uses BaseorderResult.
         */
        @POST("order_store")
        Observable<BaseorderResult<order_storebean>> order_store(@Body Map map);

        @POST("group_seller")
        Observable<BaseResult> group_seller(@Body Map map);

        @POST("group_buy")
        Observable<BaseResult> group_buy(@Body Map map);

        @POST("face_seller2")
        Observable<BaseResult> face_seller2(@Body Map map);

        @POST("recommend")
        Observable<BaseResult<Tuiguangbean>> recommend(@Body Map map);

        @POST("teamlist")
        Observable<BaseteamListResult<teamlistbean>> teamlist(@Body Map map);

        @POST("info")
        Observable<Base2Result<infobean>> info(@Body Map map);

        @POST("share")
        Observable<BaseResult> share(@Body Map map);

        @POST("order_list")
        Observable<BaseListResult<orderlistbean>> order_list(@Body Map map);

        @POST("order_b_del")
        Observable<BaseResult> order_b_del(@Body Map map);

        @POST("order_s_del")
        Observable<BaseResult> order_s_del(@Body Map map);

        @POST("order_angry")
        Observable<BaseResult> order_angry(@Body Map map);

        @POST("order_sure")
        Observable<BaseResult> order_sure(@Body Map map);

        @POST("order_cert")
        Observable<BaseResult> order_cert(@Body Map map);

        @POST("order_cert2")
        Observable<BaseResult> order_cert2(@Body Map map);

        @POST("face_seller")
        Observable<BaseResult> face_seller(@Body Map map);

        @POST("rowFastlist")
        Observable<BaseListResult<orderlistbean>> rowFastlist(@Body Map map);

        @POST("order_angry2")
        Observable<BaseResult> order_angry2(@Body Map map);

        @POST("rowFast_sure")
        Observable<BaseResult> rowFast_sure(@Body Map map);

        @POST("getgass")
        Observable<BaseResult<getgassbean>> getgass(@Body Map map);

        @POST("addgass")
        Observable<BaseResult> addgass(@Body Map map);

        @POST("gasslist")
        Observable<Base2Result<gasslistbean>> gasslist(@Body Map map);

        @POST("getprice")
        Observable<BaseResult<mypricebean>> getprice(@Body Map map);

        @POST("listhulv")
        Observable<Base2Result<hulvitenbean>> listhulv(@Body Map map);

        @POST("add")
        Observable<BaseResult> add(@Body Map map);

        @POST("list")
        Observable<Base2Result<kefubean>> list(@Body Map map);

        /**
         * Unlike the other calls, this sends a multipart form instead of a JSON body: each map key
         * names a part and its RequestBody supplies that part's content.
         */
        @Multipart
        @POST("uploadPic")
        Observable<BaseResult<String>> uploadPic(@PartMap Map<String, RequestBody> map);
    }
}
