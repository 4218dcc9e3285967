/*
 * Shows the user's membership page. initData fetches the account with a signed request, and the
 * reply fills the avatar, ID and level image and decides whether the upgrade buttons are shown.
 * Level "0" counts as not yet upgraded: either commit button then opens Paysucc2Activity with a
 * fixed price of "10" and flag "2". Any other level only shows a toast. The info field is the
 * state shared between the fetch and the click handler.
 */
package com.daldetix.ui.activity.user;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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
import com.daldetix.base.BaseActivity;
import com.daldetix.bean.Userinfobean;
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;
import com.daldetix.tool.RoundAngleImageView;

import java.util.SortedMap;
import java.util.TreeMap;

public class PayvipActivity extends BaseActivity {
    /**
     * Holds the last successful user info; it stays null until getuserinfo's reply arrives, so
     * commit taps before then do nothing.
     */
    Userinfobean info;
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.user_im)
    RoundAngleImageView userIm;
    @InjectView(R.id.tv_name2)
    TextView tvName2;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.tv_ID)
    ImageView tvID;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.rl_userinfo)
    RelativeLayout rlUserinfo;
    @InjectView(R.id.tv_connext)
    TextView tvConnext;
    @InjectView(R.id.tv_connext2)
    TextView tvConnext2;
    @InjectView(R.id.tv_commit2)
    TextView tvCommit2;


    @Override
    public int intiLayout() {
        return R.layout.activity_payvip;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The user info is requested only from here; onResume below adds no refetch.
        getuserinfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);
    }

    @OnClick({R.id.back, R.id.tv_commit, R.id.tv_commit2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.tv_commit:
            case R.id.tv_commit2:
                // The null check drops taps made before the fetch succeeded; a later success
                // enables them with no other change.
                if(info!=null){
                    if (info.getLevel().equals("0")) {
                        Intent intent = new Intent(this, Paysucc2Activity.class);
                        // The price is fixed at "10" rather than read from the reply, and url is
                        // sent empty, unlike the pay flows that pass the server's data.
                        intent.putExtra("price", "10");
                        intent.putExtra("flag", "2");
                        intent.putExtra("url","");
                        startActivity(intent);
                    } else {
                        toastLong("您已开通土葫芦");
                    }
                }
                break;
        }
    }


    private void getuserinfo() {
        String stringDate = MyTimeUtils.getStringDate();
        SortedMap<Object, Object> params = new TreeMap<>();
        // parameters holds nothing before GlobalParams.encrypt, so the sign is the MD5 of
        // createTime followed by whatever JSON that map then serializes to, "{}" if it stays
        // empty.
        SortedMap<Object, Object> parameters = new TreeMap<>();
        params.put("createTime", stringDate);
        //加密
        GlobalParams.encrypt(parameters, params);
        params.put("sign", MD5.getMD5Str(stringDate + new Gson().toJson(parameters)));
        new RxHttp<BaseResult<Userinfobean>>().send(ApiManager.getService().get(params),
                new Response<BaseResult<Userinfobean>>(this, false, "") {
                    @Override
                    public void onNext(BaseResult<Userinfobean> result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            info = result.data;
                            RequestOptions options = new RequestOptions()
                                    .error(R.mipmap.ct_13)//加载失败时的图片。
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);//磁盘缓存策略。
                            // Concatenating with "" turns a null logo into the text "null", which
                            // Glide cannot load, so the ct_13 error image appears.
                            // DiskCacheStrategy.ALL caches both the source and the transformed
                            // image.
                            Glide.with(PayvipActivity.this).load("" + info.getLogo()).apply(options).into(userIm);
                            tvName2.setText("代号:" + info.getId());
                            // Both branches show tvID and set the same tvConnext text. They differ
                            // in the level image, the title text and whether the two commit views
                            // are visible.
                            if (info.getLevel().equals("0")) {
                                tvID.setVisibility(View.VISIBLE);
                                tvID.setImageResource(R.mipmap.pic_putonghuiuyan);
                                tvCommit.setText("成为土葫芦");
                                tvName.setText("开通土葫芦钱包");
                                tvCommit2.setVisibility(View.VISIBLE);
                                tvConnext.setText("付费可成为土葫芦 享受终身推广权限");
                            } else {
                                tvID.setVisibility(View.VISIBLE);
                                tvID.setImageResource(R.mipmap.pic_tuhulu);
                                // Hiding both commit views means an upgraded user normally never
                                // reaches the toast branch in onViewClicked.
                                tvCommit.setVisibility(View.GONE);
                                tvName.setText("会员权益");
                                tvCommit2.setVisibility(View.GONE);
                                tvConnext.setText("付费可成为土葫芦 享受终身推广权限");
                            }
                        } else if (result.response.toString().equals("40000")) {
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            intent.setComponent(new ComponentName(
                                    "com.daldetix",//Intent所在包名  
                                    "com.daldetix.http.BroadcastReceiver.MyReceiver"));//接受广播的类名
                            sendBroadcast(intent);
                        } else if (!result.response.toString().equals("90000")) {
                            toastLong("" + result.desc);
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
