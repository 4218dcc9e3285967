/*
 * Registration screen that checks the phone, both passwords, an invite code, a locally drawn image
 * code and an SMS code, then sends the form to the server. Taps on back, the SMS button, the image
 * and commit all go to onViewClicked, which dispatches by view id to setcode (request an SMS code)
 * or Righster (register). Both requests build the same pair of sorted maps: business fields go in
 * sortedMap1, which is passed to GlobalParams.encrypt together with sortedMap, and a sign is
 * added. A TimeCount started after a successful SMS request locks the SMS button for 60 seconds.
 */
package com.daldetix.ui.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
 * 目的: 注册页面
 */

public class RigsterActivity extends BaseActivity {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_psw)
    EditText etPsw;
    @InjectView(R.id.et_psw2)
    EditText etPsw2;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.fg_code)
    EditText fgCode;
    @InjectView(R.id.bt_getAuthCode)
    Button btGetAuthCode;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.user_im)
    ImageView userIm;
    @InjectView(R.id.fg_code1)
    EditText fgCode1;
    @InjectView(R.id.bt_getAuthCode2)
    ImageView btGetAuthCode2;
    /**
     * Created in initView, started only when an SMS request succeeds, and cancelled in onDestroy.
     */
    private TimeCount time1;


    @Override
    public void initView() {
        // Draws a fresh image code at startup. The commit check compares the user's input against
        // CodeUtils.getInstance().getCode().
        btGetAuthCode2.setImageBitmap(CodeUtils.getInstance().createBitmap());
        // 60000 ms in total with 1000 ms ticks, so the SMS button counts down about one label per
        // second for a minute.
        time1 = new TimeCount(60000, 1000);
    }

    @Override
    public void initData() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_risgter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through the generated injector; the widget fields are null
        // until this call.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.back, R.id.bt_getAuthCode, R.id.bt_getAuthCode2, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // An empty phone and a phone that is not 11 characters long show the same message. The
            // invite code must also be filled in, because setcode sends it together with the
            // phone.
            case R.id.bt_getAuthCode:
                if(etPhone.getText().toString().equals(""))
                {
                    toastLong("请输入正确的手机号码");
                }
                else if(etPhone.getText().toString().length() != 11)
                {
                    toastLong("请输入正确的手机号码");
                }
                else if(etCode.getText().toString().equals(""))
                {
                    toastLong("请输入邀请账号");
                }
                else
                {
                    setcode(etPhone.getText().toString());
                }
                break;
            // Redraws the image, which replaces the code that the commit check compares against.
            case R.id.bt_getAuthCode2:
                btGetAuthCode2.setImageBitmap(CodeUtils.getInstance().createBitmap());
                break;
            case R.id.tv_commit:
                // Both sides of the image-code check are upper-cased, so the match ignores case;
                // for example, typed "ab3d" matches a drawn "AB3D".
                String verifyCode = CodeUtils.getInstance().getCode().toUpperCase();
                // The checks run in order and only the first failure is shown. The image code is
                // checked before the SMS code, and the password match is checked last.
                if(etPhone.getText().toString().equals(""))
                {
                    toastLong("请输入手机号");
                }
                else if (etPsw.getText().toString().equals(""))
                {
                    toastLong("请输入密码");
                }
                else if (etPsw2.getText().toString().equals(""))
                {
                    toastLong("请再次输入密码");
                }
                else if (etCode.getText().toString().equals(""))
                {
                    toastLong("请输入邀请账号");
                }
                else if (!fgCode1.getText().toString().toUpperCase().equals(verifyCode))
                {
                    toastLong("请输入图形验证码");
                }
                else if (fgCode.getText().toString().equals(""))
                {
                    toastLong("请输入短信验证码");
                }
                else if(!(etPsw2.getText().toString().equals(etPsw.getText().toString())))
                {
                    toastLong("两次密码不一致");
                }
                else
                {
                    Righster();
                }
                break;
        }
    }
    /**
     * Requests an SMS code for the given phone, tied to the invite code currently entered.
     */
    private void setcode(String phone)
    {
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, String> sortedMap = new TreeMap<String, String>();
        SortedMap<String, String> sortedMap1 = new TreeMap<String, String>();
        sortedMap1.put("phone", phone);
        sortedMap1.put("inviteCode", etCode.getText().toString());
        sortedMap.put("createTime", time);
        GlobalParams.encrypt(sortedMap1,sortedMap);
        // The sign is MD5 over the same time string concatenated with the JSON of sortedMap1.
        // Because sortedMap1 is a TreeMap, its keys serialize in sorted order ("inviteCode" before
        // "phone"), so the signed text is stable.
        sortedMap.put("sign", MD5.getMD5Str(time + new Gson().toJson(sortedMap1)));
        new RxHttp<BaseResult>().send(ApiManager.getService().getCode(sortedMap),
                new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        // A response of "0" counts as success and starts the 60-second lock; any
                        // other value shows the server's desc instead.
                        if (baseResult.response.toString().equals("0")) {
                            toastLong("验证码已发送成功，请注意查收！");
                            time1.start();
                        } else {
                            toastLong(baseResult.desc);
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
     * Sends the registration using the same signing scheme as setcode. The SMS code goes under
     * "result" and source is fixed to "1"; etPsw2 is only compared locally and is never sent.
     */
    private void Righster() {
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, String> sortedMap = new TreeMap<String, String>();
        SortedMap<String, String> sortedMap1 = new TreeMap<String, String>();
        sortedMap1.put("phone", etPhone.getText().toString());
        sortedMap1.put("result", fgCode.getText().toString());
        sortedMap1.put("password", etPsw.getText().toString());
        sortedMap1.put("inviteCode", etCode.getText().toString());
        sortedMap1.put("source", "1");
        sortedMap.put("createTime", time);
        GlobalParams.encrypt(sortedMap1,sortedMap);
        sortedMap.put("sign", MD5.getMD5Str(time + new Gson().toJson(sortedMap1)));
        new RxHttp<BaseResult<Userinfobean>>().send(ApiManager.getService().register(sortedMap),
                new Response<BaseResult<Userinfobean>>(this, true, "") {
                    @Override
                    public void onNext(BaseResult<Userinfobean> baseResult) {
                        super.onNext(baseResult);
                        if (baseResult.response.toString().equals("0")) {
                            toastLong("注册成功");
                            // On success the screen closes and returns to the activity beneath it.
                            finish();
                        } else {
                            // Concatenating with "" turns a null desc into the text "null".
                            toastLong("" + baseResult.desc);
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
     * Drives the SMS button's label and clickability while the resend lock runs.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the button text is restored and the button becomes
            // clickable again.
            btGetAuthCode.setText("获取验证码");
            btGetAuthCode.setClickable(true);
            btGetAuthCode.setTextColor(0xff878787);

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick keeps the button disabled and shows whole seconds left by integer
            // division; for example, 42500 ms left shows "42秒".
            btGetAuthCode.setClickable(false);
            btGetAuthCode.setText(millisUntilFinished / 1000 + "秒");
            btGetAuthCode.setTextColor(0xff878787);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating btGetAuthCode after the screen is gone.
        time1.cancel();
    }
}
