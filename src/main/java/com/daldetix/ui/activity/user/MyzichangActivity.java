/*
 * Shows a user's asset figures fetched from the server and opens a detail screen for each asset
 * row. initView starts a signed request through get_pool. On code "0" the reply is kept in
 * pricebean and its eight values are written into the tvTotalprice views; other codes send a
 * broadcast, are ignored, or show the reply's desc as a toast. onViewClicked closes the screen for
 * back, and for the four rows starts MyhuluzaiActivity with values from pricebean, so those rows
 * do nothing until a successful reply has arrived.
 */
package com.daldetix.ui.activity.user;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldetix.R;
import com.daldetix.base.BaseActivity;
import com.daldetix.bean.mypricebean;
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 我的资产
 */
public class MyzichangActivity extends BaseActivity {

    /**
     * These package-private fields are assigned by MyzichangActivity$$ViewInjector under the same
     * ids. Adding or removing a bound view means keeping both in step.
     */
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.user_ysi)
    RelativeLayout userYsi;
    @InjectView(R.id.progress_bar_h)
    ProgressBar progressBarH;
    @InjectView(R.id.progress_bar_h2)
    ProgressBar progressBarH2;
    @InjectView(R.id.user_ysi2)
    RelativeLayout userYsi2;
    @InjectView(R.id.progress_bar_h3)
    ProgressBar progressBarH3;
    @InjectView(R.id.progress_bar_h4)
    ProgressBar progressBarH4;
    @InjectView(R.id.user_ysi3)
    RelativeLayout userYsi3;
    @InjectView(R.id.progress_bar_h5)
    ProgressBar progressBarH5;
    @InjectView(R.id.user_ysi4)
    RelativeLayout userYsi4;
    @InjectView(R.id.progress_bar_h6)
    ProgressBar progressBarH6;
    @InjectView(R.id.progress_bar_h7)
    ProgressBar progressBarH7;

    @InjectView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @InjectView(R.id.tv_totalprice1)
    TextView tvTotalprice1;
    @InjectView(R.id.tv_totalprice2)
    TextView tvTotalprice2;
    @InjectView(R.id.tv_totalprice3)
    TextView tvTotalprice3;
    @InjectView(R.id.tv_totalprice4)
    TextView tvTotalprice4;
    @InjectView(R.id.tv_totalprice5)
    TextView tvTotalprice5;
    @InjectView(R.id.tv_totalprice6)
    TextView tvTotalprice6;
    @InjectView(R.id.tv_totalprice7)
    TextView tvTotalprice7;

    /**
     * Last successful asset reply. It is null until get_pool receives response "0" and is replaced
     * on each later success. The click handler's null checks are the only guard against clicks
     * before data arrives.
     */
    mypricebean pricebean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, then the fields are bound; the lookups find views only once
        // the content view is in place.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public int intiLayout() {
        // This layout must contain every id that the injector requires.
        return R.layout.activity_myzichang;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Starting the asset request is the only setup work; the call returns at once and the
        // views are filled later in onNext.
        get_pool();
    }

    /**
     * 资产
     */

    private void get_pool() {
        // createTime is used twice: as a request parameter and as the start of the text that is
        // hashed.
        String createTime = MyTimeUtils.getStringDate();
        SortedMap<String, String> paramsMap = new TreeMap<>();
        SortedMap<String, Object> params = new TreeMap<>();
        paramsMap.put("createTime", createTime);
        // encrypt receives both maps before the sign is computed, so whatever it leaves in params
        // is part of the hashed JSON.
        GlobalParams.encrypt(params, paramsMap);
        // The sign is the MD5 of createTime followed by the JSON of params. Both maps are
        // TreeMaps, so Gson writes the keys in sorted order and the same contents always hash the
        // same. For example, createTime "T" with params {"a":1,"b":2} hashes the string
        // T{"a":1,"b":2}.
        // sign is added after hashing, so it never goes into its own hash.
        paramsMap.put("sign", MD5.getMD5Str(createTime + new Gson().toJson(params)));  // 把你生成的json 转成MD5
        // send pairs the getprice call with a Response callback. The result arrives later in
        // onNext or onError, not in this method.
        new RxHttp<BaseResult<mypricebean>>().send(ApiManager.getService().getprice(paramsMap), new Response<BaseResult<mypricebean>>(this, false, "") {
            @Override
            public void onNext(BaseResult<mypricebean> result) {
                super.onNext(result);
                // response is compared through its toString text, so it must not be null here.
                if (result.response.toString().equals("0")) {
                    pricebean = result.data;
                    // Views are filled in reply order: tvTotalprice gets total, then tvTotalprice1
                    // to 7 get pool, pool_money, gold, gold_money, score, score_lock and
                    // score_unlock.
                    tvTotalprice.setText(pricebean.getTotal());
                    tvTotalprice1.setText(pricebean.getPool());
                    tvTotalprice2.setText(pricebean.getPool_money());
                    tvTotalprice3.setText(pricebean.getGold());
                    tvTotalprice4.setText(pricebean.getGold_money());
                    tvTotalprice5.setText(pricebean.getScore());
                    tvTotalprice6.setText(pricebean.getScore_lock());
                    tvTotalprice7.setText(pricebean.getScore_unlock());
                } else if (result.response.toString().equals("40000")) {
                    // For code "40000" nothing is shown to the user. Instead an explicit broadcast
                    // with action "walletc" goes to MyReceiver in the com.daldetix package, and
                    // the views keep their old values.
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (!result.response.toString().equals("90000")) {
                    toastLong(result.desc);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the views and pricebean are left as they were; the stack trace is
                // only printed.
                super.onError(e);
                e.printStackTrace();
            }
        });
    }

    /**
     * One handler serves all five bound clicks and branches on the id of the clicked view.
     */
    @OnClick({R.id.back, R.id.user_ysi, R.id.user_ysi2, R.id.user_ysi3, R.id.user_ysi4})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_ysi:
                //葫芦籽
                if (pricebean != null) {
                    intent = new Intent(this, MyhuluzaiActivity.class);
                    intent.putExtra("name", "葫芦籽");

                    // level is passed as text: user_ysi to user_ysi4 send "1", "0", "2" and "3".
                    intent.putExtra("level", "1");
                    intent.putExtra("Pool", pricebean.getPool());
                    intent.putExtra("Pool_money", pricebean.getPool_money());
                    startActivity(intent);
                }
                break;
            case R.id.user_ysi2:
                if (pricebean != null) {
                    intent = new Intent(this, MyhuluzaiActivity.class);
                    intent.putExtra("name", "葫芦");

                    intent.putExtra("level", "0");
                    // This row fills the Pool and Pool_money extras with the gold values.
                    intent.putExtra("Pool", pricebean.getGold());
                    intent.putExtra("Pool_money", pricebean.getGold_money());
                    startActivity(intent);
                }
                break;
            case R.id.user_ysi3:
                if (pricebean != null) {
                    intent = new Intent(this, MyhuluzaiActivity.class);
                    intent.putExtra("name", "葫芦袋");
                    intent.putExtra("level", "2");
                    // Pool carries score, while Pool_money carries pool_money.
                    intent.putExtra("Pool", pricebean.getScore());
                    intent.putExtra("Pool_money", pricebean.getPool_money());
                    startActivity(intent);
                }
                break;
            case R.id.user_ysi4:
                if (pricebean != null) {
                    intent = new Intent(this, MyhuluzaiActivity.class);
                    intent.putExtra("name", "葫芦袋(锁)");
                    intent.putExtra("level", "3");
                    // Pool carries score_lock and Pool_money carries score_unlock.
                    intent.putExtra("Pool", pricebean.getScore_lock());
                    intent.putExtra("Pool_money", pricebean.getScore_unlock());
                    startActivity(intent);
                }
                break;
        }
    }
}
