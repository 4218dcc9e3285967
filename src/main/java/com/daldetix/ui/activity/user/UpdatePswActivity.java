/*
 * Changes the login password after two checks: an SMS code sent to the phone in the user's
 * profile, and an image code drawn by CodeUtils. initView draws the first image, creates the
 * 60-second countdown and calls getuserinfo, which stores the profile in info and shows the phone
 * masked. bt_getAuthCode asks resetCode to text that phone and starts the countdown on success.
 * comnit_right checks the inputs, matches the image code and calls forget, which posts the new
 * password and SMS code to resetpsw. Every request is signed as the MD5 of createTime followed by
 * the JSON of parammmTree.
 */
package com.daldetix.ui.activity.user;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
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

public class UpdatePswActivity extends BaseActivity {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_tetle)
    TextView tvTetle;
    @InjectView(R.id.fg_code)
    EditText fgCode;
    @InjectView(R.id.bt_getAuthCode)
    Button btGetAuthCode;
    @InjectView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @InjectView(R.id.et_pswt)
    EditText etPswt;
    @InjectView(R.id.comnit_right)
    Button comnitRight;
    @InjectView(R.id.fg_code2)
    EditText fgCode2;
    @InjectView(R.id.bt_getAuthCode2)
    ImageView btGetAuthCode2;
    /**
     * Set by a successful getuserinfo. While it is null, the SMS code button does nothing.
     */
    Userinfobean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        // Draws the first image code before any tap on the image can replace it.
        btGetAuthCode2.setImageBitmap(CodeUtils.getInstance().createBitmap());
        tvName.setText("修改登录密码");
        // 60000 ms in 1000 ms steps gives about sixty one-second ticks. time1 is only created
        // here, so clicks and onDestroy depend on initView having run first.
        time1 = new TimeCount(60000, 1000);
        getuserinfo();


    }

    @Override
    public void initData() {

    }


    private void getuserinfo() {
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, Object> param = new TreeMap<>();
        SortedMap<String, Object> parammmTree = new TreeMap<>();
        param.put("createTime", time);
        GlobalParams.encrypt(parammmTree, param);
        String json = new Gson().toJson(parammmTree);
        String  signtemp= time + json;
        param.put("sign", MD5.getMD5Str(signtemp));
        new RxHttp<BaseResult<Userinfobean>>().send(ApiManager.getService().get(param),
                new Response<BaseResult<Userinfobean>>(this, false, "") {
                    @Override
                    public void onNext(BaseResult<Userinfobean> result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                                info = result.data;
                                // Keeps the first three characters and everything from index 7 on,
                                // hiding the four in between; for example, 13812345678 becomes
                                // 138****5678.
                                String phone = info.getPhone().substring(0, 3) + "****" + info.getPhone().substring(7, info.getPhone().length());
                                tvTetle.setText("已绑定手机号：" + phone);

                        } else if (result.response.toString().equals("40000")) {
                            // 40000 sends the walletc broadcast to MyReceiver, and 90000 is
                            // ignored. Any other code shows desc, written as "null" if it is null.
                            Intent mIntent = new Intent();
                            mIntent.setAction("walletc");
                            mIntent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(mIntent);
                        } else if (!result.response.toString().equals("90000")) {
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

    @Override
    public int intiLayout() {
        return R.layout.activity_updatepsw;
    }


    @OnClick({R.id.comnit_right, R.id.bt_getAuthCode,R.id.back,R.id.bt_getAuthCode2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.comnit_right:
                // The expected image code is read at the moment of the click and upper-cased, and
                // so is the typed one in the compare below, so aB3d matches AB3D.
                String code = CodeUtils.getInstance().getCode().toUpperCase();
                // fgCode holds the SMS code and etPswt the new password. The first one exactly
                // equal to "" stops the submit with a toast.
                if (fgCode.getText().toString().equals("")) {
                    toastLong("请输入验证码");
                    return;
                }

                if (etPswt.getText().toString().equals("")) {
                    toastLong("请输入登录密码");
                    return;
                }
                // Only a matching image code lets the request go out. A wrong one leaves the image
                // as it is, so the user retries against the same picture.
                if (fgCode2.getText().toString().toUpperCase().equals(code)) {
                    time1.start();
                    forget();
                } else {
                    toastLong("请输入正确的图形验证码");
                }


                break;
            case R.id.bt_getAuthCode:
                // The SMS goes to the phone from the loaded profile, not to anything typed, so
                // nothing is sent before getuserinfo has succeeded.
                if (info!=null){
                    setcode(info.getPhone());
                }

                break;
            case R.id.bt_getAuthCode2:
                // Tapping the image asks CodeUtils for a new bitmap and shows it in place of the
                // old one.
                btGetAuthCode2.setImageBitmap(CodeUtils.getInstance().createBitmap());
                break;
        }
    }

    /**
     * 忘记密码验证码
     */

    private void setcode(String phone) {
        // phone is the only value put into parammmTree before encrypt and signing.
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, Object> param = new TreeMap<>();
        SortedMap<String, Object> parammmTree = new TreeMap<>();
        parammmTree.put("phone", phone);

        param.put("createTime", time);
        GlobalParams.encrypt(parammmTree, param);
        String json = new Gson().toJson(parammmTree);
        String  signtemp= time + json;
        param.put("sign", MD5.getMD5Str(signtemp));
        new RxHttp<BaseResult>().send(ApiManager.getService().resetCode(param),
                new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        // The countdown only starts, and the button only locks, on success. Every
                        // other code, 40000 included, just shows desc.
                        if (result.response.toString().equals("0")) {
                            toastLong("验证码已发送成功，请注意查收！");
                            time1.start();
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
    private void forget() {

        String time = MyTimeUtils.getStringDate();
        SortedMap<String, Object> param = new TreeMap<>();
        SortedMap<String, Object> parammmTree = new TreeMap<>();
        // The keys password and result sort in that order, so the signed JSON lists the password
        // first.
        parammmTree.put("password", etPswt.getText().toString());
        parammmTree.put("result", fgCode.getText().toString());
        param.put("createTime", time);
        GlobalParams.encrypt(parammmTree, param);
        String json = new Gson().toJson(parammmTree);
        String  signtemp = time+json;
        param.put("sign", MD5.getMD5Str(signtemp));
        new RxHttp<BaseResult>().send(ApiManager.getService().resetpsw(param),
                new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        // On success the activity closes. Unlike getuserinfo, every other code,
                        // 40000 and 90000 included, shows desc.
                        if (result.response.toString().equals("0")) {
                            toastLong("密码修改成功");
                            finish();
                        } else {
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

    private TimeCount time1;
    /**
     * Drives the SMS button's cooldown by writing to btGetAuthCode directly on each tick and at
     * the end.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔

        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the button text and makes it clickable again, with the same colour value
            // used while ticking.
            btGetAuthCode.setText("获取验证码");
            btGetAuthCode.setClickable(true);
            btGetAuthCode.setTextColor(0xff878787);

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickability is set again on every tick. Integer division truncates, so 42750 ms
            // left shows 42.
            btGetAuthCode.setClickable(false);
            btGetAuthCode.setText(millisUntilFinished / 1000 + "秒");
            btGetAuthCode.setTextColor(0xff878787);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending ticks so the timer stops updating the button once the activity is
        // destroyed.
        time1.cancel();
    }
}
