/*
 * Lets the user submit real-name and payout details: name, ID number, bank name and card number,
 * WeChat and Alipay accounts. Once they are stored, it shows them read-only. initData calls
 * getuserinfo, and the reply decides the form state. With finish == 1 every field is filled and
 * locked and the submit button and phone row are hidden; any other value shows the submit button
 * with only the phone filled in. The submit click checks six fields in order and then calls
 * finishto, which posts them with the same createTime-plus-MD5 signing as the profile request.
 */
package com.daldetix.ui.activity.user;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.SortedMap;
import java.util.TreeMap;

public class ShimrenzActivity extends BaseActivity {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.ed_user_sfzname)
    EditText edUserSfzname;
    @InjectView(R.id.ed_user_sfzname2)
    EditText edUserSfzname2;
    @InjectView(R.id.ed_user_sfzname4)
    EditText edUserSfzname4;
    @InjectView(R.id.ed_user_sfzname3)
    EditText edUserSfzname3;
    @InjectView(R.id.ed_user_sfzphone)
    EditText edUserSfzphone;
    @InjectView(R.id.fg_code)
    EditText fgCode;
    @InjectView(R.id.bt_getAuthCode)
    Button btGetAuthCode;
    @InjectView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @InjectView(R.id.ed_user_sfzname5)
    EditText edUserSfzname5;
    @InjectView(R.id.ed_user_sfzname6)
    EditText edUserSfzname6;
    @InjectView(R.id.comnit2)
    Button comnit2;
    private SharedPreferences sp;
    /**
     * Profile from the last successful getuserinfo reply; it stays null until that reply arrives.
     */
    Userinfobean  info;
    @Override
    public void initView() {
        tvName.setText("实名认证");


    }

    @Override
    public void initData() {
        sp = getSharedPreferences("walletInfo", Activity.MODE_PRIVATE);

       // The locked or editable state is only decided when this request answers, so until then the
       // fields keep whatever the layout gives them.
       getuserinfo();

    }


    @OnClick({R.id.back, R.id.comnit2,R.id.bt_getAuthCode})
    public void onViewClicked(View view) {
        // All three bound views share this handler, and the view id picks the branch.
        switch (view.getId()) {
            case R.id.bt_getAuthCode:
                break;
            case R.id.back:
                finish();
                break;
            case R.id.comnit2:
                // Checks run in screen order and each one returns on failure, so only the first
                // empty field is reported. Only text exactly equal to "" counts as empty, so a
                // value made of spaces passes.
                if (edUserSfzname.getText().toString().equals("")){
                    toastLong("请输入真实姓名");
                    return;
                }
                if (edUserSfzname2.getText().toString().equals("")) {
                    toastLong("请输入身份证号");
                    return;
                }
                if (edUserSfzname4.getText().toString().equals("")){
                    toastLong("请输入银行名称");
                    return;
                }
                if (edUserSfzname3.getText().toString().equals("")){
                    toastLong("请输入银行卡号");
                    return;
                }
                if (edUserSfzname5.getText().toString().equals("")){
                    toastLong("请输入微信账号");
                    return;
                }
                if (edUserSfzname6.getText().toString().equals("")){
                    toastLong("请输入支付宝账号");
                    return;
                }
                // Reached only when all six checked fields hold text. finishto reads the fields
                // again itself when it builds the request.
                finishto();
                break;
        }
    }

    /**
     * Fetches the current user's profile. Apart from createTime and sign, the request carries only
     * what GlobalParams.encrypt adds.
     */
    private void getuserinfo() {
        String time = MyTimeUtils.getStringDate();
        // param becomes the request argument, while parammmTree is what the signature covers. Both
        // are TreeMaps, so their keys iterate in sorted order and Gson writes the JSON in that
        // fixed order.
        SortedMap<String, Object> param = new TreeMap<>();
        SortedMap<String, Object> parammmTree = new TreeMap<>();
        param.put("createTime", time);
        // encrypt receives both maps before the signature is taken, so the JSON signed below is
        // parammmTree in whatever state that call leaves it.
        GlobalParams.encrypt(parammmTree, param);
        String json = new Gson().toJson(parammmTree);
        // The signed text is the timestamp followed directly by that JSON. The same time string is
        // also stored as createTime, so the digest and the timestamp always come from one value.
        String  signtemp= time + json;
        param.put("sign", MD5.getMD5Str(signtemp));
        new RxHttp<BaseResult<Userinfobean>>().send(ApiManager.getService().get(param),
                new Response<BaseResult<Userinfobean>>(this, false, "") {
                    @Override
                    public void onNext(BaseResult<Userinfobean> result) {
                        super.onNext(result);
                        // The reply code is matched by its string form. Each branch below handles
                        // one code: 0, 40000, or anything other than 90000.
                        if (result.response.toString().equals("0")) {
                            info = result.data;
                            // With finish == 1 the form becomes a read-only view of the stored
                            // details. Every field is filled from the profile, then disabled, made
                            // unfocusable and stripped of its key listener so nothing can be
                            // typed.
                            if (info.getFinish() == 1){
                                edUserSfzname.setText(info.getTruename());
                                edUserSfzname2.setText(info.getCard_id());
                                edUserSfzname3.setText(info.getBank_no());
                                edUserSfzname4.setText(info.getBank_name());
                                edUserSfzname5.setText(info.getWechat_no());
                                edUserSfzname6.setText(info.getAlipay_no());
                                edUserSfzphone.setText(info.getPhone());
                                edUserSfzname.setEnabled(false);
                                edUserSfzname.setFocusable(false);
                                edUserSfzname.setKeyListener(null);
                                edUserSfzname2.setEnabled(false);
                                edUserSfzname2.setFocusable(false);
                                edUserSfzname2.setKeyListener(null);
                                edUserSfzname3.setEnabled(false);
                                edUserSfzname3.setFocusable(false);
                                edUserSfzname3.setKeyListener(null);
                                edUserSfzname4.setEnabled(false);
                                edUserSfzname4.setFocusable(false);
                                edUserSfzname4.setKeyListener(null);
                                edUserSfzname5.setEnabled(false);
                                edUserSfzname5.setFocusable(false);
                                edUserSfzname5.setKeyListener(null);
                                edUserSfzname6.setEnabled(false);
                                edUserSfzname6.setFocusable(false);
                                edUserSfzname6.setKeyListener(null);
                                // With the submit button gone, finishto can no longer be reached
                                // from this screen.
                                comnit2.setVisibility(View.GONE);
                                rlPhone.setVisibility(View.GONE);
                            }else {
                                // Any other finish value leaves the fields editable and only
                                // prefills the phone, which finishto later sends as bank_phone.
                                comnit2.setVisibility(View.VISIBLE);
                                edUserSfzphone.setText(info.getPhone());
                            }

                        } else if (result.response.toString().equals("40000")) {
                            // Code 40000 shows no message. Instead it sends an explicit broadcast
                            // with action walletc to the MyReceiver component in this package.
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
                        // Errors are printed after the base Response handling, and the form is
                        // left as it was.
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Sends the seven form values, the phone included, under the server's field names. Because
     * parammmTree is a TreeMap, the signed JSON lists them alphabetically from alipay_no to
     * wechat_no, whatever order they are put in.
     */
    public void finishto() {
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, Object> param = new TreeMap<String, Object>();
        SortedMap<String, Object> parammmTree = new TreeMap<String, Object>();
        parammmTree.put("alipay_no",edUserSfzname6.getText().toString());
        parammmTree.put("bank_name",edUserSfzname4.getText().toString());
        parammmTree.put("bank_no",edUserSfzname3.getText().toString());
        parammmTree.put("bank_phone",edUserSfzphone.getText().toString());
        parammmTree.put("card_id",edUserSfzname2.getText().toString());
        parammmTree.put("truename",edUserSfzname.getText().toString());
        parammmTree.put("wechat_no",edUserSfzname5.getText().toString());


        // Here param gets only createTime, and sign below. What reaches it from parammmTree is
        // decided inside GlobalParams.encrypt.
        param.put("createTime", time);
        GlobalParams.encrypt(parammmTree, param);

        String json = new Gson().toJson(parammmTree);
        String  signtemp= time + json;
        param.put("sign", MD5.getMD5Str(signtemp));
        new RxHttp<BaseResult>().send(ApiManager.getService().finish(param),
                new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        // On success the toast is shown and this activity closes.
                        if (result.response.toString().equals("0")) {
                            toastLong("恭喜您，验证通过");
                       finish();

                        } else if (result.response.toString().equals("40000")) {
                            // The 40000 handling is the same as in getuserinfo: a walletc
                            // broadcast to MyReceiver instead of a message.
                            Intent mIntent = new Intent();
                            mIntent.setAction("walletc");
                            mIntent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(mIntent);
                        } else if (!result.response.toString().equals("90000")) {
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
    public int intiLayout() {
        // The layout must contain every id bound in the view injector, since each lookup there is
        // required.
        return R.layout.activity_shiming;
    }

}
