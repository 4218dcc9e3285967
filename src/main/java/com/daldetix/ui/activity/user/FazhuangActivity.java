/*
 * A form that sends an amount to a wallet address. On startup getgass fetches the phone number, a
 * tip text and the available balance, shows them, and keeps the result in gssbean. onViewClicked
 * routes the clicks: back closes the screen, commit1 opens FazhaunglvActivity, tv_commitbtm fills
 * in the full balance, and tvmonit validates the inputs and calls setgass. setgass posts the
 * amount, address and phone, and closes the screen on success. gssbean is the shared state that
 * gates filling in the balance and submitting.
 */
package com.daldetix.ui.activity.user;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldetix.R;
import com.daldetix.base.BaseActivity;
import com.daldetix.bean.getgassbean;
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;

import java.util.SortedMap;
import java.util.TreeMap;

public class FazhuangActivity extends BaseActivity {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.commit1)
    FrameLayout commit1;
    @InjectView(R.id.imcom)
    ImageView imcom;
    @InjectView(R.id.rl1)
    RelativeLayout rl1;
    @InjectView(R.id.imcom2)
    ImageView imcom2;
    @InjectView(R.id.im3)
    ImageView im3;
    @InjectView(R.id.tv_commitbtm)
    TextView tvCommitbtm;
    @InjectView(R.id.tvmonit)
    TextView tvmonit;
    @InjectView(R.id.ed_adder)
    EditText edAdder;
    @InjectView(R.id.rl_list)
    RelativeLayout rlList;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_keyon)
    TextView tvKeyon;
    @InjectView(R.id.tv_conetct)
    TextView tvConetct;
    @InjectView(R.id.ed_num)
    EditText edNum;

    /**
     * Stays null until getgass succeeds. Until then, tv_commitbtm does nothing and tvmonit returns
     * without sending, which keeps setgass from reading a null phone.
     */
    getgassbean gssbean;

    @Override
    public int intiLayout() {
        return R.layout.activity_fazhuang;
    }

    @Override
    public void initView() {


        getgass();
    }

    public void getgass() {
        String createTime = MyTimeUtils.getStringDate();
        SortedMap<String, Object> parameterMaps = new TreeMap<>();
        // No payload fields are added, so the sign covers only createTime and the JSON of whatever
        // parameterMap holds after encrypt.
        TreeMap<String, Object> parameterMap = new TreeMap<>();
        parameterMaps.put("createTime", createTime);
        GlobalParams.encrypt(parameterMap, parameterMaps);
        parameterMaps.put("sign", MD5.getMD5Str(createTime + new Gson().toJson(parameterMap)));
        new RxHttp<BaseResult<getgassbean>>().send(ApiManager.getService().getgass(parameterMaps), new Response<BaseResult<getgassbean>>(this, true, "") {

            @Override
            public void onNext(BaseResult<getgassbean> result) {
                super.onNext(result);
                if (result.response.toString().equals("0")) {
                    gssbean = result.data;
                    tvPhone.setText(result.data.getPhone());
                    tvConetct.setText(result.data.getTip());
                    // Shows the available amount after the "可用 " prefix; the raw value is kept in
                    // gssbean for the fill-in button.
                    tvKeyon.setText("可用 " + result.data.getGold());
                } else if (result.response.toString().equals("40000")) {
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (result.response.toString().equals("90000")) {

                } else {
                    // Any code other than 0, 40000 or 90000 shows the server's desc text as a long
                    // toast.
                    toastLong(result.desc);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @InjectView fields are null until this call binds them through the generated
        // injector.
        ButterKnife.inject(this);
    }


    @OnClick({R.id.back, R.id.commit1, R.id.im3, R.id.tv_commitbtm, R.id.tvmonit, R.id.rl_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commit1:
              startActivity(new Intent(FazhuangActivity.this, FazhaunglvActivity.class));
                break;
            case R.id.tv_commitbtm:
                if (gssbean != null) {
                    // Puts the whole available balance into the amount field as text.
                    edNum.setText(gssbean.getGold());
                }
                break;
            case R.id.tvmonit:
                // Without fetched data the click is silently ignored.
                if (gssbean == null){
                    return;
                }
                // Only exactly empty input is rejected, so whitespace passes these checks and is
                // sent as typed.
                if (edAdder.getText().toString().equals("")){
                    toastLong("请输入钱包地址");
                    return;
                }
              if (edNum.getText().toString().equals("")){
                  toastLong("请输入数量");
                  return;
              }
              setgass();
                break;
        }
    }

    /**
     * Needs gssbean to be non-null for the phone number; the tvmonit branch checks this before
     * calling.
     */
    public void setgass() {
        String createTime = MyTimeUtils.getStringDate();
        SortedMap<String, Object> parameterMaps = new TreeMap<>();
        SortedMap<String, Object> parameterMap = new TreeMap<>();
        // The amount and the address go into the payload as raw strings, with no numeric parsing
        // or trimming.
        parameterMap.put("num", edNum.getText().toString());
        parameterMap.put("token", edAdder.getText().toString());
        parameterMap.put("phone", gssbean.getPhone());
        parameterMaps.put("createTime", createTime);
        GlobalParams.encrypt(parameterMap, parameterMaps);
        parameterMaps.put("sign", MD5.getMD5Str(createTime + new Gson().toJson(parameterMap)));
        new RxHttp<BaseResult>().send(ApiManager.getService().addgass(parameterMaps), new Response<BaseResult>(this, true, "") {

            @Override
            public void onNext(BaseResult result) {
                super.onNext(result);
                if (result.response.toString().equals("0")) {
                   toastLong("提交成功");
                    // On success the screen closes, so a new transfer starts from a fresh fetch of
                    // the balance.
                    finish();
                } else if (result.response.toString().equals("40000")) {
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (result.response.toString().equals("90000")) {

                } else {
                    toastLong(result.desc);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }
        });

    }


}
