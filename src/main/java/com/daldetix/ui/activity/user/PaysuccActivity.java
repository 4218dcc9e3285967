/*
 * Shows the payment step for a phone-bill or card top-up. initView copies the order details from
 * the launching Intent, and the WeChat and Alipay rows toggle pay_type and their check icons. The
 * commit button sends a signed request to phonepay or cardpay, chosen by flag. Both request
 * methods build the same signed maps and handle the reply the same way, differing only in yk_no
 * and the flag they pass on. A successful WeChat reply opens Paysucc2Activity with the returned
 * data as url, while an Alipay success closes the payment screens directly.
 */
package com.daldetix.ui.activity.user;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;
import com.daldetix.util.AppManager;

import java.util.SortedMap;
import java.util.TreeMap;

public class PaysuccActivity extends BaseActivity {


    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.user_wchat)
    RelativeLayout userWchat;
    @InjectView(R.id.user_alipay)
    RelativeLayout userAlipay;
    @InjectView(R.id.tv_commit2)
    TextView tvCommit2;
    @InjectView(R.id.tv_td_product)
    TextView tvTdProduct;
    @InjectView(R.id.im_view1)
    ImageView imView1;
    @InjectView(R.id.im_view2)
    ImageView imView2;
    /**
     * Read from the "flag" extra; "0" selects phonepay and any other value selects cardpay.
     */
    private String flag;//0 手机话费 其他 卡


    private String month = "";
    private String num = "";

    private String order_rebate_id = "";
    private String salepwd = "";
    private String yk_no = "";
    private String price = "";
    /**
     * Defaults to "0", so a commit made without tapping either row is sent as a WeChat payment.
     */
    private String pay_type = "0";//0微信 1支付宝

    @OnClick({R.id.back, R.id.tv_commit2, R.id.user_alipay, R.id.user_wchat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_commit2:
                // flag must already hold the extra read in initView, because equals on a null flag
                // would throw here.
                if(flag.equals("0")) {
                    phonepay();
                }else{
                    cardpay();
                }
                break;
            case R.id.user_alipay:
                // Only pay_type is sent; the two image swaps keep the check marks in step with it,
                // and tapping the same row again changes nothing.
                pay_type="1";
                imView2.setImageResource(R.mipmap.icon_selected22);
                imView1.setImageResource(R.mipmap.icon_unselected);
                break;
            case R.id.user_wchat:
                pay_type="0";
                imView1.setImageResource(R.mipmap.icon_selected22);
                imView2.setImageResource(R.mipmap.icon_unselected);
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_paysucc;
    }

    @Override
    public void initView() {
        // Every extra is read as a String, and a missing key leaves the field null in place of its
        // empty-string default.
        flag = getIntent().getExtras().getString("flag");
        month = getIntent().getExtras().getString("month");
        num = getIntent().getExtras().getString("num");
        order_rebate_id = getIntent().getExtras().getString("order_rebate_id");
        yk_no = getIntent().getExtras().getString("yk_no");
        salepwd = getIntent().getExtras().getString("salepwd");
        price = getIntent().getExtras().getString("price");
        // price is both shown here and forwarded unchanged to Paysucc2Activity after a WeChat
        // success.
        tvTdProduct.setText(price);
    }

    @Override
    public void initData() {

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);
    }


    public void phonepay() {

        String stringDate = MyTimeUtils.getStringDate();
        // params carries createTime and sign, and parameters carries the order fields. Both are
        // TreeMaps, so keys stay sorted, and Gson writes map entries in iteration order. The sign
        // therefore uses a fixed key order: month, num, pay_type, salepwd.
        SortedMap<Object, Object> params = new TreeMap<>();
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("month", month);
        parameters.put("num", num);
        parameters.put("pay_type", pay_type);//支付方式
        parameters.put("salepwd", salepwd);//密码
        params.put("createTime", stringDate);
        //加密
        GlobalParams.encrypt(parameters, params);
        // The sign is computed only after GlobalParams.encrypt has been given both maps. It is the
        // MD5 of the createTime string followed directly by the JSON of parameters, and the same
        // stringDate feeds both.
        params.put("sign", MD5.getMD5Str(stringDate + new Gson().toJson(parameters)));

        new RxHttp<BaseResult<String>>().send(ApiManager.getService().phonepay(params),
                new Response<BaseResult<String>>(this, true, "") {
                    @Override
                    public void onNext(BaseResult<String> result) {
                        super.onNext(result);
                        // Reply codes: "0" is success, "40000" sends the "walletc" broadcast to
                        // MyReceiver, "90000" is ignored, and any other code shows desc as a
                        // toast.
                        if (result.response.toString().equals("0")) {
                            // pay_type is read when the reply arrives, not when the request was
                            // sent, so tapping the other row while waiting changes which branch
                            // runs.
                            if(pay_type.equals("0")) {
                                Intent intent = new Intent(PaysuccActivity.this, Paysucc2Activity.class);
                                intent.putExtra("price", price);
                                // flag "0" marks a phone payment for Paysucc2Activity; cardpay
                                // sends "1".
                                intent.putExtra("flag", "0");
                                intent.putExtra("url", result.data);
                                startActivity(intent);
                            }else{
                                toastLong("充值成功");
                                // The WeChat branch leaves this activity open beneath
                                // Paysucc2Activity, while this branch runs finishAllpayActivity
                                // and then finishes this activity.
                                AppManager.getAppManager().finishAllpayActivity();
                                finish();
                            }
                        } else if (result.response.toString().equals("40000")) {
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            // The explicit component sends the broadcast only to MyReceiver in
                            // this package.
                            intent.setComponent(new ComponentName(
                                    "com.daldetix",//Intent所在包名  
                                    "com.daldetix.http.BroadcastReceiver.MyReceiver"));//接受广播的类名
                            sendBroadcast(intent);
                        } else if (!result.response.toString().equals("90000")) {
                            toastLong(result.desc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are passed to Response and then only logged; nothing here resets
                        // the screen, so the user can commit again.
                        e.printStackTrace();
                    }
                });
    }


    /**
     * Sends the same signed request as phonepay with yk_no added, so the sorted JSON gains a yk_no
     * key after salepwd. The reply is handled identically, except that Paysucc2Activity receives
     * flag "1".
     */
    public void cardpay() {
        String stringDate = MyTimeUtils.getStringDate();
        SortedMap<Object, Object> params = new TreeMap<>();
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("month", month);
        parameters.put("num", num);
        parameters.put("pay_type", pay_type);//支付方式
        parameters.put("yk_no", yk_no);
        parameters.put("salepwd", salepwd);//密码
        params.put("createTime", stringDate);
        //加密
        GlobalParams.encrypt(parameters, params);
        params.put("sign", MD5.getMD5Str(stringDate + new Gson().toJson(parameters)));

        new RxHttp<BaseResult<String>>().send(ApiManager.getService().cardpay(params),
                new Response<BaseResult<String>>(this, true, "") {
                    @Override
                    public void onNext(BaseResult<String> result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            if(pay_type.equals("0")) {
                                Intent intent = new Intent(PaysuccActivity.this, Paysucc2Activity.class);
                                intent.putExtra("price", price);
                                intent.putExtra("flag", "1");
                                intent.putExtra("url", result.data);
                                startActivity(intent);
                            }else{
                                toastLong("充值成功");
                                AppManager.getAppManager().finishAllpayActivity();
                                finish();
                            }
                        } else if (result.response.toString().equals("40000")) {
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            intent.setComponent(new ComponentName(
                                    "com.daldetix",//Intent所在包名  
                                    "com.daldetix.http.BroadcastReceiver.MyReceiver"));//接受广播的类名
                            sendBroadcast(intent);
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


}
