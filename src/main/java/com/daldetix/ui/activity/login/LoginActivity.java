/*
 * Login screen that checks the phone, the password and a captcha on the device, then sends a
 * signed login request. On success it stores the returned user details in preferences and opens
 * the main screen. onViewClicked routes the bound taps by view id: it refreshes the captcha, opens
 * registration, or validates the input and calls Login.
 */
package com.daldetix.ui.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldetix.MainActivity;
import com.daldetix.R;
import com.daldetix.base.BaseActivity;
import com.daldetix.bean.Userinfobean;
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;
import com.daldetix.util.CodeUtils;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity {
    private SharedPreferences sp;
    @InjectView(R.id.rigster)
    FrameLayout rigster;
    @InjectView(R.id.user_im)
    ImageView userIm;
    @InjectView(R.id.tv_china)
    TextView tvChina;
    @InjectView(R.id.tv_englist)
    TextView tvEnglist;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_psw)
    EditText etPsw;
    @InjectView(R.id.fg_code)
    EditText fgCode;
    @InjectView(R.id.bt_getAuthCode)
    ImageView btGetAuthCode;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    Userinfobean userinfo;

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Shows a new captcha image when the screen opens; on submit, the code is read back from
        // the same CodeUtils instance.
        btGetAuthCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers after super.onCreate has run its base
        // setup.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.bt_getAuthCode, R.id.rigster, R.id.tv_commit, R.id.tv_englist, R.id.tv_china})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_getAuthCode:
                // Tapping the image replaces it, so the entry must match the newest image.
                btGetAuthCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
                break;
            case R.id.rigster:
                startActivity(new Intent(LoginActivity.this, RigsterActivity.class));
                break;
            case R.id.tv_commit:
                // Upper-casing both sides makes the captcha check ignore case. A code of aB3x and
                // an entry of ab3X both become AB3X and match.
                String code = CodeUtils.getInstance().getCode().toUpperCase();
                // Checks run in order (phone, then password, then captcha), and only the first one
                // that fails is reported; nothing is sent until all of them pass.
                if (!etPhone.getText().toString().equals("")) {
                    if (!etPsw.getText().toString().equals("")) {
                        if (fgCode.getText().toString().toUpperCase().equals(code)) {

                                Login();

                            } else {
                                toastLong("请输入正确的图形验证码");
                            }

                    } else {
                        toastLong("请输入密码");
                    }

                } else {
                    toastLong("请输入手机号");
                }

                break;
            case R.id.tv_englist:
                toastLong("正在开发中");
                break;


        }
    }




    private void Login() {
        // Uses the same signing as the list request: sorted maps, the timestamp in map2, and MD5
        // over the timestamp followed by the JSON of map.
        String createTime = MyTimeUtils.getStringDate();
        SortedMap map2 = new TreeMap<>();
        SortedMap map = new TreeMap<>();

        map.put("phone",etPhone.getText().toString());
        map.put("password",etPsw.getText().toString());


        map2.put("createTime", createTime);
        GlobalParams.encrypt(map, map2);

        String json = new Gson().toJson(map);
        String sign = MD5.getMD5Str(createTime + json);
        map2.put("sign", sign);
        new RxHttp<>().send(ApiManager.getService().login(map2), new Response<BaseResult<Userinfobean>>(LoginActivity.this,
                true, "") {


            @Override
            public void onNext(BaseResult<Userinfobean> result) {

                super.onNext(result);

                // Only response code 0 counts as success; any other code shows the server's desc
                // text.
                if (result.response.toString().equals("0")) {

                    userinfo = result.data;

                    sp = getSharedPreferences("walletInfo",MODE_PRIVATE);
                    // Each value is written with its own edit and a synchronous commit into the
                    // private walletInfo preferences file.
                    sp.edit().putString("id",userinfo.getId()).commit();
                    sp.edit().putString("appuser_id",userinfo.getAppuser_id()).commit();
                    sp.edit().putString("token",userinfo.getToken()).commit();
                    sp.edit().putString("phone",userinfo.getPhone()).commit();
                    sp.edit().putString("open_price",userinfo.getOpen_price()).commit();

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    toastLong("登录成功");

                    // Finishing after starting MainActivity takes the login screen off the back
                    // stack.
                    finish();

                } else {
                    // Concatenating an empty string shows the text "null" when desc is null.
                    toastLong(result.desc + "");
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
