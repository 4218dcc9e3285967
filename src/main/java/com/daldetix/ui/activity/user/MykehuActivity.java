/*
 * Lets the user type a message and submit it, with a header action that opens MyhuifulvActivity.
 * initView sets the title and header texts and shows the commit view. Clicks go through
 * onViewClicked, which calls add only when the text field is non-empty. add signs the content with
 * a timestamp and sends it through the add service. On response "0" it finishes the screen, on
 * "40000" it broadcasts to MyReceiver, and otherwise it shows desc unless the code is "90000".
 */
package com.daldetix.ui.activity.user;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class MykehuActivity extends BaseActivity {


    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.comnit2)
    Button comnit2;
    @InjectView(R.id.ed_kefu)
    EditText edKefu;

    @Override
    public void initView() {

        tvName.setText("联系客服");
        tvCommiy.setText("查看回复");
        // commit is made visible so the header action to MyhuifulvActivity can be used; nothing in
        // this class hides it again.
        commit.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_mykefu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);
    }

    @OnClick({R.id.back, R.id.commit, R.id.comnit2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.commit:
                startActivity(new Intent(this, MyhuifulvActivity.class));
                break;
            case R.id.comnit2:

                // Only the exact empty string is rejected; text made only of whitespace passes and
                // is submitted.
                if (!edKefu.getText().toString().equals("")) {
                    add();

                } else {
                    toastLong("请输入内容");

                }


                break;
        }
    }


    /**
     * Uses the same signing steps as the list request. The content goes into mPramet and
     * createTime into values, and sign is the MD5 of the time string followed by mPramet's JSON,
     * for example time + {"content":"..."}.
     */
    public void add() {
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, Object> values = new TreeMap<>();
        SortedMap<String, Object> mPramet = new TreeMap<>();


        mPramet.put("content", edKefu.getText().toString());


        values.put("createTime", time);

        GlobalParams.encrypt(mPramet, values);
        String json = new Gson().toJson(mPramet);
        String sign = MD5.getMD5Str(time + json);

        values.put("sign", sign); // 再把用mpramet进行加密的数据put到map中 然后创建请求对象

        new RxHttp<BaseResult>().send(ApiManager.getService().add(values), new Response<BaseResult>(this, true, "") {

            @Override
            public void onNext(BaseResult basebeam) {
                super.onNext(basebeam);

                // Success shows a toast and closes this screen.
                if (basebeam.response.toString().equals("0")) {

                    toastLong("提交成功");
                    finish();


                } else {
                    if (basebeam.response.toString().equals("40000")) {

                        Intent intent = new Intent() ;
                        intent.setAction("walletc") ;
                        ComponentName cn = new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver");
                        intent.setComponent(cn);
                        sendBroadcast(intent);

                    }else {
                        // Codes other than 0, 40000 and 90000 show the server's desc text; 90000
                        // produces no message.
                        if (!basebeam.response.toString().equals("90000")) {

                            toastLong(basebeam.desc);

                        }
                    }



                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Apart from Response's own handling, errors are only printed; the screen stays
                // open and the typed text is kept.
                e.printStackTrace();
            }
        });
    }


}
