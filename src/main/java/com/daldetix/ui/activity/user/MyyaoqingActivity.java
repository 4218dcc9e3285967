/*
 * Shows the user's invitation code and an image, both fetched from the server when the screen
 * opens, and lets a long press on the image open a one-key share of a URL from the same response.
 * initView triggers share_info. Its success callback fills tvCode, loads the image, stores the
 * share URL in datainfo and only then attaches the long-click listener, so showShare never runs
 * before datainfo is set. Each request is a sorted parameter map plus an MD5 signature over the
 * time stamp and a second sorted map. Responses are dispatched on the text of their response code.
 */
package com.daldetix.ui.activity.user;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.daldetix.R;
import com.daldetix.base.BaseActivity;
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;

import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

public class MyyaoqingActivity extends BaseActivity {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.im_qccone)
    ImageView imQccone;
    private String flag;

    @Override
    public void initView() {
        // The launching Intent must carry extras, since getExtras() is dereferenced directly; the
        // string under "flag" is kept in the field.
        flag=getIntent().getExtras().getString("flag");
        share_info();
    }

    /**
     * URL handed to the share sheet as its image; it stays empty until a successful share_info
     * response sets it from result.data.
     */
    private String datainfo="";
    private void share_info() {
        String strDate = MyTimeUtils.getStringDate();//获取当前时间
        // parames is the map actually sent, and sign only feeds the hash. Both are TreeMaps, so
        // Gson serializes their keys in sorted order and the JSON, and hence the hash, does not
        // depend on insertion order.
        SortedMap<String, Object> parames = new TreeMap<>();
        SortedMap<String, Object> sign = new TreeMap<>();
        parames.put("createTime", strDate);
        GlobalParams.encrypt(sign, parames);

        // The signature is the MD5 of the time stamp followed by the JSON of sign, taken after
        // GlobalParams.encrypt has run, so whatever that call put into sign is covered. For
        // example, with strDate T and sign holding a→1, the hashed text is T{"a":1}.
        parames.put("sign", MD5.getMD5Str(strDate + new Gson().toJson(sign)));
        new RxHttp<BaseResult>().send(ApiManager.getService().share(parames),
                new Response<BaseResult>(this, false, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        // Response codes are compared as text: "0" is success, "40000" sends an
                        // explicit broadcast, "90000" is ignored silently, and any other code
                        // shows result.desc.
                        if (result.response.toString().equals("0")) {
                            tvCode.setText(result.data2);
                            // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded
                            // result on disk, so the same URL can be shown again from the disk
                            // cache.
                            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                            // Appending "" turns the value into a String before Glide loads it.
                            Glide.with(MyyaoqingActivity.this).load(result.data3+"").apply(options).into(imQccone);
                            datainfo= result.data+"";
                            // Attached only here, after datainfo is set, so a long press before a
                            // successful response does not open the share sheet. Returning false
                            // leaves the long-click event unconsumed.
                            imQccone.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    showShare();
                                    return false;
                                }
                            });
                        } else {
                            if (result.response.toString().equals("40000")) {
                                Intent intent = new Intent();
                                intent.setAction("walletc");
                                // The component name makes the broadcast explicit, so it goes only
                                // to that receiver class in this package, with action "walletc".
                                intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                                sendBroadcast(intent);
                            }else if (!result.response.toString().equals("90000")){
                                toastLong(result.desc + "");
                            }
                        }
                    }
                    // Failures are left to the Response base class and logged. The code and image
                    // stay unset, and no long-click listener is added.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }


    /**
     * 一键分享
     */
    private void showShare() {
        // The only content set on the share sheet here is the image URL from datainfo.
        OnekeyShare oks = new OnekeyShare();
        // 授权时关闭SSO
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl(datainfo);
        // Success is silent; errors and cancellations each show a long toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                toastLong("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                toastLong("分享取消");
            }
        });
        oks.show(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_myyaoqing;
    }


    private void get_pool() {
        String strDate = MyTimeUtils.getStringDate();//获取当前时间
        SortedMap<String, Object> parames = new TreeMap<>();
        SortedMap<String, Object> sign = new TreeMap<>();
        parames.put("createTime", strDate);
        GlobalParams.encrypt(sign, parames);
        parames.put("sign", MD5.getMD5Str(strDate + new Gson().toJson(sign)));
        new RxHttp<BaseResult>().send(ApiManager.getService().get_pool(parames),
                new Response<BaseResult>(this, false, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            toastLong("摘取成功");
                        } else {
                            if (result.response.toString().equals("40000")) {
                                Intent intent = new Intent();
                                intent.setAction("walletc");
                                intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                                sendBroadcast(intent);
                            } else if (!result.response.toString().equals("90000")) {
                                toastLong(result.desc);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }


    /**
     * Bound by the injector to the back frame; closing the activity is the only action.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
