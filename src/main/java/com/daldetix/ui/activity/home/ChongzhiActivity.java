/*
 * Runs a recharge screen for either a phone balance or an oil card, chosen by the "flag" extra,
 * and hands the chosen order to PaysuccActivity. initView sets up the form and calls getdetal,
 * which loads the rebate plans and the notice text and installs the plan grid; initData installs
 * the fixed-amount grid. Every change of amount or plan rewrites the shared fields num, month,
 * order_rebate_id and rebaet, then calls getrebate_fee to refresh the totals shown. Both requests
 * sign their headers the same way. On submit, onViewClicked computes the price from those same
 * fields.
 */
package com.daldetix.ui.activity.home;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldetix.R;
import com.daldetix.base.BaseActivity;
import com.daldetix.bean.rebate_feebean;
import com.daldetix.bean.rebate_listbean;
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseResult;
import com.daldetix.http.BasepayResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;
import com.daldetix.ui.activity.user.PaysuccActivity;
import com.daldetix.ui.adapter.Chongzhi2Adater;
import com.daldetix.ui.adapter.ChongzhiAdater;
import com.daldetix.util.AppManager;
import com.daldetix.util.AutoHorizontalScrollTextView;
import com.daldetix.util.Ipd_Gridview;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ChongzhiActivity extends BaseActivity {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.Im_icon)
    ImageView ImIcon;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.tv_context)
    AutoHorizontalScrollTextView tvContext;
    @InjectView(R.id.rl_message)
    RelativeLayout rlMessage;
    @InjectView(R.id.gvitem)
    Ipd_Gridview gvitem;
    @InjectView(R.id.gvitem2)
    Ipd_Gridview gvitem2;
    @InjectView(R.id.tv_td_product)
    TextView tvTdProduct;
    @InjectView(R.id.tv_th_product)
    TextView tvThProduct;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_psw)
    EditText etPsw;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_num1)
    TextView tvNum1;
    @InjectView(R.id.tv_num2)
    TextView tvNum2;
    ChongzhiAdater chongzhiAdater;
    @InjectView(R.id.tv_telte)
    TextView tvTelte;
    @InjectView(R.id.llitem)
    LinearLayout llitem;
    @InjectView(R.id.tv_telte2)
    TextView tvTelte2;
    Chongzhi2Adater chongzhi2Adater;

    /**
     * Rebate plans from the last successful getdetal response; a position in the plan grid indexes
     * this list, so the list must match what Chongzhi2Adater shows.
     */
    private List<rebate_listbean> order_rebates =new ArrayList<>();
    /**
     * Amounts offered by gvitem; tapping an item copies the string at that position into num.
     */
    private String[] amounts={"100","200","500"};
    private SharedPreferences sp;
    /**
     * "0" selects the phone layout and any other value selects the oil-card one; it is also sent
     * as the type of the getdetal request.
     */
    private String flag;
    /**
     * month, order_rebate_id and rebaet always change together from a single plan entry. month
     * stays empty until a plan is loaded, which is what onViewClicked checks before submitting.
     */
    private String month="";
    /**
     * Selected amount as a string; it starts at "100", the same as amounts[0], and becomes "10"
     * when llitem is tapped.
     */
    private String num="100";
    private String order_rebate_id="";
    private String salepwd="";
    private String yk_no="";
    /**
     * Rate of the selected plan, used as a multiplier in the submitted price.
     */
    private  double rebaet=0;

    @Override
    public void initView() {
        AppManager.getAppManager().addpayActivity(this);
        sp=getSharedPreferences("walletInfo",MODE_PRIVATE);
        // getExtras() must carry "flag", and it is read before anything that depends on it,
        // including getdetal.
        flag=getIntent().getExtras().getString("flag");

        if (flag.equals("0")){
            tvName.setText("话费充值");
            etPhone.setHint("请输入手机号码");
            llitem.setVisibility(View.VISIBLE);
            // In phone mode the number comes from the "phone" entry of walletInfo, and the user
            // cannot edit it.
            etPhone.setText(sp.getString("phone",""));
            etPhone.setEnabled(false);
            etPhone.setFocusable(false);
        }else{
            etPhone.setHint("请输入油卡号码");
            tvName.setText("油卡充值");
            etPhone.setText("");
            llitem.setVisibility(View.GONE);
            etPhone.setEnabled(true);
            etPhone.setFocusable(true);
        }
        // Plans are loaded last, once flag is known, because flag is sent as the request type.
        getdetal();
    }

    @Override
    public void initData() {
        //充值
        chongzhiAdater=new ChongzhiAdater(this,amounts);
        gvitem.setAdapter(chongzhiAdater);
        gvitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a fixed amount restyles llitem as unselected, the reverse of what
                // llitem's own click listener does.
                tvTelte.setTextColor(0xff5e5be8);
                tvTelte2.setTextColor(0xff333333);
                llitem.setBackgroundResource(R.drawable.chongzhibtm1);
                chongzhiAdater.setdata(position);
                // num is updated before getrebate_fee so that the fee request carries the new
                // amount.
                num=amounts[position];
                getrebate_fee();
            }
        });

    }

    @OnClick({R.id.back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_commit:
                // month is empty until getdetal has returned at least one plan, so submitting
                // before then only shows a toast.
                if (month.equals("")){
                    toastLong("请选择充值方式");
                }else if (flag.equals("0")){
                    if (!etPhone.getText().toString().equals("")){
                        if (!etPsw.getText().toString().equals("")){
                            salepwd=etPsw.getText().toString();
                            // Price is amount times rate times months; for example, num "100",
                            // rebaet 0.9 and month "3" give 270.0, which is sent as "270.00".
                            double sum=Double.parseDouble(num)*rebaet*Double.parseDouble(month);
                            Intent intent=new Intent(ChongzhiActivity.this, PaysuccActivity.class);
                            intent.putExtra("flag","0");
                            // yk_no is sent as currently held; only the oil-card branch fills it
                            // from etPhone.
                            intent.putExtra("yk_no",yk_no);
                            intent.putExtra("salepwd",salepwd);
                            intent.putExtra("num",num);
                            intent.putExtra("month",month);
                            intent.putExtra("price",""+doubleToString(sum));
                            startActivity(intent);
                        }else{
                            toastLong("请输入密码");
                        }
                    }else{
                        toastLong("请输入手机号");
                    }
                }else{
                    if (!etPhone.getText().toString().equals("")){
                        if (!etPsw.getText().toString().equals("")){
                            // In oil-card mode the number typed into etPhone becomes yk_no.
                            yk_no=etPhone.getText().toString();
                            salepwd=etPsw.getText().toString();
                            double sum=Double.parseDouble(num)*rebaet*Double.parseDouble(month);
                            Intent intent=new Intent(ChongzhiActivity.this, PaysuccActivity.class);
                            intent.putExtra("flag","1");
                            intent.putExtra("yk_no",yk_no);
                            intent.putExtra("salepwd",salepwd);
                            intent.putExtra("num",num);
                            intent.putExtra("month",month);
                            intent.putExtra("price",""+doubleToString(sum));
                            startActivity(intent);
                        }else{
                            toastLong("请输入密码");
                        }
                    }else{
                        toastLong("请输入油卡号码");
                    }

                }

                break;
        }
    }
    /**
     * Formats with at least one integer digit and exactly two decimals, for example 12.5 as
     * "12.50" and 0 as "0.00"; the decimal separator follows the default locale.
     */
    public static String doubleToString(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(d);
    }

//    充值rebate_list
    public void getdetal() {
        // time is both a header field and the prefix of the signed text, so the same value must be
        // used for both.
        String time = MyTimeUtils.getStringDate();
        // Sorted maps fix the key order of the JSON, so the same values always produce the same
        // signature.
        SortedMap<String, Object> Header = new TreeMap<>();
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("type",flag);
        Header.put("createTime", time);
        GlobalParams.encrypt(params, Header);
        //签名
        String jsonParam = new Gson().toJson(params);
        // The signature is the MD5 of createTime followed by the JSON of params as they stand
        // after GlobalParams.encrypt, and it is added to Header only after encrypt has run.
        String sign = MD5.getMD5Str(time + jsonParam);
        Header.put("sign", sign);

        new RxHttp<>().send(ApiManager.getService().rebate_list(Header),
                new Response<BasepayResult<rebate_listbean>>(this, true, "") {
                    @Override
                    public void onNext(BasepayResult<rebate_listbean> data) {
                        super.onNext(data);
                        // response is compared by its string form, and "0" is the only path that
                        // installs plans and listeners.
                        if (data.response.toString().equals("0")) {
                            order_rebates=data.data;
                            String notice="";
                            // Notice entries from data2 are joined into one string, with a run of
                            // spaces after each, for the scrolling text view.
                            for (int i=0;i<data.data2.size();i++){
                                notice+=data.data2.get(i).getValue()+"                            ";
                            }
                            tvContext.setText(notice);

                            // The first plan becomes the default selection. With an empty list,
                            // month keeps its old value and the fee request below still goes out.
                            if (order_rebates.size()!=0){
                                month = "" + order_rebates.get(0).getMonth() ;
                                order_rebate_id="" + order_rebates.get(0).getOrder_rebate_id();
                                rebaet=order_rebates.get(0).getRebate();
                            }
                            getrebate_fee();
                            // The plan grid and the llitem listener are installed only here, so
                            // they do nothing until this request succeeds; a later getdetal call
                            // would replace them.
                            chongzhi2Adater=new Chongzhi2Adater(ChongzhiActivity.this,order_rebates);
                            gvitem2.setAdapter(chongzhi2Adater);
                            gvitem2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    chongzhi2Adater.setdata(position);
                                    month = "" + order_rebates.get(position).getMonth() ;
                                    order_rebate_id="" + order_rebates.get(position).getOrder_rebate_id();
                                    rebaet=order_rebates.get(position).getRebate();
                                    getrebate_fee();
                                }
                            });
                            // Tapping llitem switches to its own amount of "10" and passes -1 to
                            // chongzhiAdater.setdata, in place of a grid position.
                            llitem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tvTelte.setTextColor(Color.WHITE);
                                    tvTelte2.setTextColor(Color.WHITE);
                                    llitem.setBackgroundResource(R.drawable.chongzhibtm2);
                                    chongzhiAdater.setdata(-1);
                                    num="10";
                                    getrebate_fee();
                                }
                            });

                        } else if (data.response.toString().equals("40000")) {
                            // For "40000", a "walletc" broadcast is sent explicitly to MyReceiver
                            // by component name. "90000" is ignored, and any other code shows
                            // desc.
                            Intent intent = new Intent();
                            intent.setAction("walletc");// action与接收器相同
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);
                        } else if (data.response.toString().equals("90000")) {

                        } else {
                            toastLong(data.desc);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base handling, failures are only printed, and the screen keeps
                        // its current selection.
                        e.printStackTrace();
                    }
                });
    }
    //    充值查询费率
    public void getrebate_fee() {
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, Object> Header = new TreeMap<>();
        SortedMap<String, Object> params = new TreeMap<>();
        // Sends the current selection: the month and order_rebate_id of the chosen plan and the
        // num of the chosen amount.
        params.put("month",month);
        params.put("num",num);
        params.put("order_rebate_id",order_rebate_id);
        Header.put("createTime", time);
        GlobalParams.encrypt(params, Header);
        //签名
        String jsonParam = new Gson().toJson(params);
        String sign = MD5.getMD5Str(time + jsonParam);
        Header.put("sign", sign);

        new RxHttp<>().send(ApiManager.getService().rebate_fee(Header),
                new Response<BaseResult<rebate_feebean>>(this, true, "") {
                    @Override
                    public void onNext(BaseResult<rebate_feebean> data) {
                        super.onNext(data);
                        if (data.response.toString().equals("0")) {
                            // On success the four totals are filled from the fee result; other
                            // response codes are handled as in getdetal.
                            tvNum1.setText(data.data.getGold()+"葫芦");
                            tvNum2.setText(data.data.getScore()+"葫芦袋");
                            tvTdProduct.setText("优惠 "+data.data.getGold_fee()+"葫芦");
                            tvThProduct.setText("优惠 "+data.data.getGold_fee()+"葫芦袋");

                        } else if (data.response.toString().equals("40000")) {
                            Intent intent = new Intent();
                            intent.setAction("walletc");// action与接收器相同
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);
                        } else if (data.response.toString().equals("90000")) {

                        } else {
                            toastLong(data.desc);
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
        // Layout for this screen; the view injector looks up its ids.
        return R.layout.activity_chongzhi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler after super.onCreate has run.
        ButterKnife.inject(this);
    }
}
