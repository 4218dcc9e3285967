/*
 * Shows the signed-in user's profile and routes taps on its rows to other screens. Each time the
 * fragment resumes, getuserinfo sends a timestamped, MD5-signed request. On reply it fills the
 * avatar, account id and level badge, sends a broadcast when the server reports code 40000, or
 * toasts the server's message. Views are bound in onCreateView and unbound in onDestroyView, so a
 * reply can arrive after the fields are null, and the callback checks for that first. Taps land in
 * onViewClicked, which opens an activity per row, or in tologin, whose confirm button clears saved
 * login data and opens LoginActivity.
 */
package com.daldetix.ui.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.daldetix.R;
import com.daldetix.base.BaseFragment;
import com.daldetix.bean.Userinfobean;
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;
import com.daldetix.tool.RoundAngleImageView;
import com.daldetix.ui.activity.MyteamActivity;
import com.daldetix.ui.activity.login.LoginActivity;
import com.daldetix.ui.activity.user.FazhuangActivity;
import com.daldetix.ui.activity.user.MydealListActivity;
import com.daldetix.ui.activity.user.MykehuActivity;
import com.daldetix.ui.activity.user.MysettingActivity;
import com.daldetix.ui.activity.user.MyyaoqingActivity;
import com.daldetix.ui.activity.user.MyzhuanzActivity;
import com.daldetix.ui.activity.user.MyzichangActivity;
import com.daldetix.ui.activity.user.ShimrenzActivity;
import com.daldetix.ui.activity.user.XinshouActivity;

import java.util.SortedMap;
import java.util.TreeMap;

public class UserinfoFragment extends BaseFragment {


    @InjectView(R.id.ll_llbt1)
    LinearLayout llLlbt1;
    @InjectView(R.id.ll_llbt2)
    LinearLayout llLlbt2;
    @InjectView(R.id.ll_ll3)
    LinearLayout llLl3;
    @InjectView(R.id.ll_ll4)
    LinearLayout llLl4;
    @InjectView(R.id.user_setting)
    RelativeLayout userSetting;
    @InjectView(R.id.user_im)
    RoundAngleImageView userIm;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.renmpool)
    TextView renmpool;
    @InjectView(R.id.user_shiming)
    RelativeLayout userShiming;
    @InjectView(R.id.renmpoo2)
    TextView renmpoo2;
    @InjectView(R.id.user_forget)
    RelativeLayout userForget;
    @InjectView(R.id.user_youla)
    RelativeLayout userYoula;
    @InjectView(R.id.user_kuaijie)
    RelativeLayout userKuaijie;
    @InjectView(R.id.user_phone)
    RelativeLayout userPhone;
    @InjectView(R.id.user_ysi)
    RelativeLayout userYsi;
    @InjectView(R.id.user_tologin)
    TextView userTologin;

    private SharedPreferences sp;
    /**
     * Holds the profile from the last successful reply; it stays null until the first reply with
     * code "0" arrives and is replaced on each later one.
     */
    Userinfobean info;
    @InjectView(R.id.Im_vip)
    ImageView ImVip;
    @InjectView(R.id.user_heyue)
    RelativeLayout userHeyue;

    /**
     * Refetching on every resume, not only at creation, makes the header show fresh data after the
     * user returns from any screen opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getuserinfo();
    }

    //获取用户信息并显示
    private void getuserinfo() {
        // The same timestamp goes into the request as createTime and into the signature, so both
        // must come from this one call.
        String Timestamp = MyTimeUtils.getStringDate();
        // params is the map actually sent; Tparms is used here only to be filled by
        // GlobalParams.encrypt and serialized into the signature input.
        SortedMap<String, Object> params = new TreeMap<>();
        TreeMap<String, Object> Tparms = new TreeMap<>();
        params.put("createTime", Timestamp);
        GlobalParams.encrypt(Tparms, params);
        // Gson serializes the TreeMap in its sorted key order, so equal contents always yield the
        // same JSON and the same sign.
        String json = new Gson().toJson(Tparms);
        // The sign is built from Tparms after GlobalParams.encrypt has run with it, and it is put
        // into params last, so params has no sign when encrypt sees it. For example, timestamp "T"
        // and JSON "J" give sign = MD5("TJ").
        params.put("sign", MD5.getMD5Str(Timestamp + json));
        new RxHttp<BaseResult<Userinfobean>>().send(ApiManager.getService().get(params),
                new Response<BaseResult<Userinfobean>>(getActivity(), false, "") {
                    @Override
                    public void onNext(BaseResult<Userinfobean> userListBeanBaseResult) {
                        super.onNext(userListBeanBaseResult);
                        // A reply that arrives after the view is gone has nothing to show.
                        if (tvName == null) {
                            return;
                        }
                        // The code is compared as text through toString, so "0" means success
                        // whatever type response holds.
                        if (userListBeanBaseResult.response.toString().equals("0")) {
                            info = userListBeanBaseResult.data;
                            RequestOptions options = new RequestOptions()
                                    .error(R.mipmap.ct_13)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            // Prefixing "" turns a null logo into the string "null" rather than a
                            // null model. A load that fails shows ct_13, and DiskCacheStrategy.ALL
                            // keeps the image on disk for the next resume.
                            Glide.with(getActivity()).load("" + info.getLogo())
                                    .apply(options)
                                    .into(userIm);
                            // The header shows the account id after the label, not a name.
                            tvName.setText("账号:" + info.getId());
                            //当前等级
                            if (info.getLevel().equals("0")) {
                                ImVip.setVisibility(View.VISIBLE);
                                ImVip.setImageResource(R.mipmap.pic_putonghuiuyan);
                            } else if (info.getLevel().equals("1")) {
                                ImVip.setVisibility(View.VISIBLE);
                                ImVip.setImageResource(R.mipmap.pic_tuhulu);
                            } else if (info.getLevel().equals("2")) {
                                ImVip.setVisibility(View.VISIBLE);
                                ImVip.setImageResource(R.mipmap.pic_huohulu);
                            } else if (info.getLevel().equals("3")) {
                                ImVip.setVisibility(View.VISIBLE);
                                ImVip.setImageResource(R.mipmap.pic_shuihulu);
                            } else if (info.getLevel().equals("4")) {
                                ImVip.setVisibility(View.VISIBLE);
                                ImVip.setImageResource(R.mipmap.pic_muhulu);
                            } else if (info.getLevel().equals("5")) {
                                ImVip.setVisibility(View.VISIBLE);
                                ImVip.setImageResource(R.mipmap.pic_jinhulu);
                            }

                        } else if (userListBeanBaseResult.response.toString().equals("40000")) {
                            //登录失效，发送广播
                            Intent intent = new Intent();
                            // The explicit component delivers this intent only to MyReceiver in
                            // the com.daldetix package, with action walletc.
                            intent.setAction("walletc");
                            intent.setComponent(new ComponentName("com.daldetix"
                                    , "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            getActivity().sendBroadcast(intent);
                        } else if (userListBeanBaseResult.response.toString().equals("90000")) {

                        } else {
                            // Code "90000" is handled by doing nothing. Every other code shows
                            // desc in a long toast, with "" turning a null desc into "null".
                            toastLong("" + userListBeanBaseResult.desc);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Network or parsing failures only reach the log after the base handling;
                        // the screen keeps what it last showed.
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Binds fourteen ids to this method, the same ones the injector gives listeners. user_kuaijie,
     * user_phone and Im_vip have no case below, so tapping them does nothing.
     */
    @OnClick({R.id.ll_llbt1, R.id.user_setting, R.id.ll_llbt2, R.id.ll_ll3, R.id.ll_ll4,
            R.id.user_shiming, R.id.user_tologin, R.id.user_youla
            , R.id.user_forget, R.id.user_ysi, R.id.user_heyue, R.id.Im_vip, R.id.user_kuaijie, R.id.user_phone})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.user_heyue:
                //合约转账
                startActivity(new Intent(getActivity(), FazhuangActivity.class));
                break;
            case R.id.ll_llbt1:
                //我的个人账户
                startActivity(new Intent(getActivity(), ShimrenzActivity.class));

                break;
            case R.id.ll_llbt2:
                //我的交易
                startActivity(new Intent(getActivity(), MydealListActivity.class));
                break;
            case R.id.user_shiming:
                //我的转账
                startActivity(new Intent(getActivity(), MyzhuanzActivity.class));

                break;
            case R.id.user_forget:
                //我的下级
                startActivity(new Intent(getActivity(), MyteamActivity.class));

                break;
            case R.id.user_youla:
                // MyyaoqingActivity receives the extra flag with value "1"; it is the only target
                // here started with an extra.
                Intent intent = new Intent(getActivity(), MyyaoqingActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);

                //邀请好友
                break;
            case R.id.user_tologin:
                //退出
                tologin();

                break;
            case R.id.user_setting:
                //设置
                startActivity(new Intent(getActivity(), MysettingActivity.class));

                break;
            case R.id.ll_ll3:
                //我的资产
                startActivity(new Intent(getActivity(), MyzichangActivity.class));

                break;
            case R.id.user_ysi:
                //新手帮助
                startActivity(new Intent(getActivity(), XinshouActivity.class));

                break;
            case R.id.ll_ll4:
                //我的客户
                startActivity(new Intent(getActivity(), MykehuActivity.class));
                break;

        }
    }

    /**
     * Asks for confirmation before logging out; only the confirm button changes any state, and
     * cancel just closes the dialog.
     */
    public void tologin() {

        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View noticeView = LayoutInflater.from(getActivity()).
                inflate(R.layout.tologin, null);
        TextView tv_commit = noticeView.findViewById(R.id.commit);
        TextView tv_message = noticeView.findViewById(R.id.tv_message);
        TextView tv_qx = noticeView.findViewById(R.id.qchu);

        tv_message.setText("                 是否退出当前账号                    ");
        // Touches outside the dialog do not close it, so the user has to pick a button or press
        // back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(noticeView);
        dialog.show();

        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming dismisses the dialog, ends the saved login and opens LoginActivity in place of this one.
                dialog.dismiss();
                // commit writes the cleared walletInfo preferences synchronously, so the saved
                // login is gone before LoginActivity is started.
                getActivity().getSharedPreferences("walletInfo", Context.MODE_PRIVATE).edit().clear().commit();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // Finishing the host activity removes it from the back stack, so pressing back
                // from LoginActivity does not return to this profile.
                getActivity().finish();
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view. inject must run on it before any field is used, and it
        // fills the fields through UserinfoFragment$$ViewInjector.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset every bound field is null, which is the state the tvName check in onNext
        // detects for replies that arrive late.
        ButterKnife.reset(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int intiLayout() {
        // Layout id given to BaseFragment; it must contain every id bound above, since each lookup
        // is required.
        return R.layout.fragment_userinfo;
    }
}
