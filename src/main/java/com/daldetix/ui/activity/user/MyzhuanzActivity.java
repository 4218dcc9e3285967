/*
 * Collects a target user ID, an amount and a security password, checks that none is empty, and
 * submits them as one signed transfer request. Clicks from three views arrive in onViewClicked:
 * back closes the screen, the header action opens the transfer record list, and the submit button
 * runs the checks and then face_seller. On a success code the screen shows a toast and closes
 * itself.
 */
package com.daldetix.ui.activity.user;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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

import java.util.SortedMap;
import java.util.TreeMap;

public class MyzhuanzActivity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.fg_code)
    EditText fgCode;
    @InjectView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @InjectView(R.id.et_pswt)
    EditText etPswt;
    @InjectView(R.id.et_pswt2)
    EditText etPswt2;
    @InjectView(R.id.comnit_right)
    Button comnitRight;

    @Override
    public void initView() {
        // The layout's shared header is reused here: its title and right-hand caption are set, and
        // the commit frame is made visible so the record list can be opened.
        tvName.setText("钱包转账");
        tvCommiy.setText("转账记录");
        commit.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_myzhuanz;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds fields and listeners through the injector after super.onCreate. onViewClicked and
        // face_seller rely on those fields being non-null.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.back,R.id.commit,R.id.comnit_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                startActivity(new Intent(this,MyzhuanzlvActivity.class));
                break;
            case R.id.comnit_right:
                // Fields are checked in the order ID, amount, password, and only the first empty
                // one is reported. For example, an ID with an empty amount shows the amount prompt
                // and sends nothing. The test is an exact match with "", so whitespace counts as
                // input.
                if (!fgCode.getText().toString().equals("")) {
                    if (!etPswt.getText().toString().equals("")) {
                        if (!etPswt2.getText().toString().equals("")) {
                            face_seller();
                        } else {
                            toastLong("请输入安全密码");
                        }
                    } else {
                        toastLong("请输入出售葫芦数量");
                    }
                } else {
                    toastLong("请输入用户ID");
                }
                break;
        }
    }


    public void face_seller() {
        String strDate = MyTimeUtils.getStringDate();//获取当前时间
        SortedMap<String, Object> allParams = new TreeMap<>();
        // Here parames holds the user's inputs and only feeds the signature, while allParams is
        // what is sent. As in the other signed requests, the first argument to
        // GlobalParams.encrypt is hashed and the second is submitted.
        SortedMap<String, Object> parames = new TreeMap<>();
        parames.put("id",fgCode.getText().toString());
        parames.put("num",etPswt.getText().toString());
        parames.put("salepwd",etPswt2.getText().toString());
        allParams.put("createTime", strDate);
        GlobalParams.encrypt(parames, allParams);
        // The MD5 covers the time stamp plus the sorted JSON of id, num and salepwd as they stand
        // after GlobalParams.encrypt.
        allParams.put("sign", MD5.getMD5Str(strDate + new Gson().toJson(parames)));
        new RxHttp<BaseResult>().send(ApiManager.getService().face_seller(allParams),
                new Response<BaseResult>(this,true,"") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        // On "0" the screen closes after the toast. "40000" triggers the explicit
                        // "walletc" broadcast, "90000" is silent, and other codes show
                        // result.desc, leaving the inputs in place for another try.
                        if (result.response.toString().equals("0")) {
                            toastLong("交易成功");
                            finish();
                        } else {
                            if (result.response.toString().equals("40000")) {
                                Intent intent = new Intent();
                                intent.setAction("walletc");
                                intent.setComponent(new ComponentName("com.daldetix","com.daldetix.http.BroadcastReceiver.MyReceiver"));
                                sendBroadcast(intent);
                            }else if (!result.response.toString().equals("90000")){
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
}
