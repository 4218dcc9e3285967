/*
 * Lets the user change the transaction password. Setup draws a picture captcha, sets the title and
 * fetches the user's info so the bound phone number can be shown masked. A tap on bt_getAuthCode
 * asks the server to text a code to that phone and starts a 60-second countdown that locks the
 * button. comnit_right checks the text code, the new password and the captcha, then sends the
 * change. Every request is built the same way: a TreeMap payload, a header map with createTime,
 * GlobalParams.encrypt, then an MD5 sign, sent through RxHttp. The shared field info gates the
 * code request until the user-info reply succeeds.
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

public class UpdatepaypswActivity extends BaseActivity {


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
    * Set only by a user-info reply whose response is 0. It stays null otherwise, and onViewClicked
    * then ignores the code button.
    */
   Userinfobean info;

    @Override
    public void initView() {

        btGetAuthCode2.setImageBitmap(CodeUtils.getInstance().createBitmap());

        tvName.setText("修改交易密码");

        time1 = new TimeCount(60 * 1000, 1000);

        getuserinfo();

    }

    private void getuserinfo() {
        String times = MyTimeUtils.getStringDate();
        SortedMap<String, Object> headmap = new TreeMap<String, Object>();
        // TreeMap keeps its keys sorted, so Gson writes the payload in a fixed key order and the
        // signed string is reproducible for the same contents.
        TreeMap<String, Object> map = new TreeMap<>();

        headmap.put("createTime", times);
        // The payload is serialized only after GlobalParams.encrypt has run, so the signature
        // covers the map as that call leaves it. sign is the last entry added to headmap.
        GlobalParams.encrypt(map, headmap);
        // request signature: MD5 of the timestamp followed by the JSON payload
        String entity = new Gson().toJson(map);
        headmap.put("sign", MD5.getMD5Str(times + entity));
        new RxHttp<BaseResult<Userinfobean>>().send(ApiManager.getService().get(headmap),
                new Response<BaseResult<Userinfobean>>(this, false, "") {

                    @Override
                    public void onNext(BaseResult<Userinfobean> value) {
                        super.onNext(value);
                        // response is compared as a string. "0" takes the data, "40000" sends the
                        // walletc broadcast and shows nothing, "90000" is ignored silently, and
                        // any other code shows desc.
                        if (value.response.toString().equals("0")) {

                            info = value.data;

                            // mask the middle digits of the bound phone number
                            String phons = info.getPhone().substring(0, 3) + "****" + info.getPhone().substring(7, info.getPhone().length());

                            // With a phone of 12345678901, substring(0, 3) gives 123 and
                            // substring(7) gives 8901. The title then shows 123****8901, hiding
                            // indexes 3 to 6.
                            tvTetle.setText("已绑定手机号：" + phons);
                        } else if (value.response.toString().equals("40000")) {
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            // The explicit ComponentName addresses MyReceiver in package
                            // com.daldetix directly, so delivery does not rely on an intent filter
                            // matching walletc.
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);

                        } else if(!value.response.toString().equals("90000")){
                            // Appending "" turns a null desc into the text "null" instead of
                            // passing null to toastLong.
                            toastLong(value.desc+"");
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
    public int intiLayout() {
        return R.layout.activity_updatepaypsw;
    }

    private TimeCount time1;

    /**
     * One handler serves all four clickable views. These ids match the listeners installed by the
     * view injector.
     */
    @OnClick({R.id.back, R.id.bt_getAuthCode, R.id.comnit_right,R.id.bt_getAuthCode2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_getAuthCode:

                // info is null until getuserinfo's reply arrives with response 0, so an earlier
                // tap sends no request.
                if (info != null) {

                    setcode(info.getPhone());
                }

                break;
            case R.id.bt_getAuthCode2:

                btGetAuthCode2.setImageBitmap(CodeUtils.getInstance().createBitmap());

                break;
            case R.id.comnit_right:

                // Both sides are upper-cased, so the captcha check ignores letter case: typing
                // abcd matches a generated ABCD.
                String codes= CodeUtils.getInstance().getCode().toUpperCase();


                // The checks run in order: text code, then password, then captcha. Only the first
                // failure is reported.
                if (!fgCode.getText().toString().equals("")) {
                    if (!etPswt.getText().toString().equals("")) {

                        if (fgCode2.getText().toString().toUpperCase().equals(codes)){

                            // The countdown starts here too, so the code button stays locked for
                            // 60 seconds once the change request goes out.
                            time1.start();
                            forget();
                        }else{

                            toastLong("请输入正确的图形验证码");
                        }


                    } else {
                        toastLong("请输入交易密码");
                    }

                } else {

                    toastLong("请输入验证码");
                }


                break;
        }
    }

    private void setcode(String phone) {

        String times = MyTimeUtils.getStringDate();
        SortedMap<String, Object> plist = new TreeMap<>();
        SortedMap<String, Object> map = new TreeMap<String, Object>();

        // The phone comes from info as returned by the server, not from anything the user typed.
        plist.put("phone", phone);

        map.put("createTime", times);
        // This is the same signing sequence as getuserinfo, except that the phone is part of the
        // signed payload.
        GlobalParams.encrypt(plist, map);
        String entity = new Gson().toJson(plist);
        map.put("sign", MD5.getMD5Str(times + entity));

        new RxHttp<BaseResult>().send(ApiManager.getService().safecode(map),
                new Response<BaseResult>(this, true, "") {

                    @Override
                    public void onNext(BaseResult value) {
                        super.onNext(value);
                        if (value.response.toString().equals("0")) {

                            toastLong("验证码已发送成功，请注意查收！");
                            // The countdown starts only after the server accepts the request, so a
                            // failed send leaves the button clickable.
                            time1.start();

                        } else {

                            toastLong(value.desc);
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
        String times = MyTimeUtils.getStringDate();
        SortedMap<String, Object> plist = new TreeMap<>();
        SortedMap<String, Object> map = new TreeMap<String, Object>();

        // The password goes in as typed, and the texted code goes under the key result. Both are
        // part of the signed JSON.
        plist.put("salepwd", etPswt.getText().toString());
        plist.put("result", fgCode.getText().toString());

        map.put("createTime", times);
        GlobalParams.encrypt(plist, map);
        String entity = new Gson().toJson(plist);
        map.put("sign", MD5.getMD5Str(times + entity));

        new RxHttp<BaseResult>().send(ApiManager.getService().safepsw(map),
                new Response<BaseResult>(this, true, "") {

                    @Override
                    public void onNext(BaseResult value) {
                        super.onNext(value);
                        if (value.response.toString().equals("0")) {

                            toastLong("密码修改成功");
                            // On success the screen closes. On any other response it stays open
                            // with the entered values.
                            finish();

                        } else {

                            toastLong(value.desc+"");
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
     * Counts down in whole seconds on btGetAuthCode. Each tick disables the button and shows the
     * remaining time; onFinish restores the label and re-enables it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btGetAuthCode.setText("获取验证码");
            btGetAuthCode.setClickable(true);
            btGetAuthCode.setTextColor(0xff878787);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            btGetAuthCode.setClickable(false);
            // Integer division truncates, so 42500 ms remaining shows 42秒.
            btGetAuthCode.setText(millisUntilFinished / 1000 + "秒");
            btGetAuthCode.setTextColor(0xff878787);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and click listeners through the view injector once the base class has
        // run its own onCreate.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending callbacks, so onTick and onFinish no longer touch the button
        // after the activity is destroyed.
        time1.cancel();
    }
}
