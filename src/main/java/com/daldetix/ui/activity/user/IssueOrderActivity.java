/*
 * Lets the user either view an existing screenshot for an order row or pick, upload and submit a
 * new one. initView reads the launch extras and chooses the mode from flag. In upload mode, a tap
 * on tv_srue opens a single-image picker with a 350x350 square crop, onActivityResult takes the
 * chosen path, and Sethead uploads it and stores the server's returned value in LOGO. Pressing
 * bt_tologon then submits LOGO with row_id through order_cert or order_cert2, chosen by typeuser,
 * and a success code closes the screen with result 10010.
 */
package com.daldetix.ui.activity.user;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IssueOrderActivity extends BaseActivity {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_srue2)
    TextView tvSrue2;
    @InjectView(R.id.photoIm)
    ImageView photoIm;
    @InjectView(R.id.tv_srue)
    FrameLayout tvSrue;
    @InjectView(R.id.bt_tologon)
    Button btTologon;

    /**
     * These fields are filled from the launch extras; LOGO stays empty until an upload succeeds,
     * and submitting is blocked while it is empty.
     */
    private String row_id = "";
    private String flag = "";
    private String url = "";
    private String typeuser = "";
    private String LOGO = "";
    /**
     * Opened in initView; Sethead reads appuser_id from it.
     */
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_issueorder;
    }

    @Override
    public void initView() {
        sp = getSharedPreferences("walletInfo", Context.MODE_PRIVATE);
        // Precondition: the launching intent must carry extras, and flag and typeuser must be
        // non-null, because getExtras() and the equals calls below are used without checks.
        row_id = getIntent().getExtras().getString("row_id");
        flag = getIntent().getExtras().getString("flag");
        url = getIntent().getExtras().getString("url");
        typeuser = getIntent().getExtras().getString("typeuser");
        // flag "0" is view-only: the title changes, the submit button and hint are hidden, and url
        // is shown. Any other value, including an empty one, is upload mode.
        if (flag.equals("0")){
            tvName.setText("查看截图");
            btTologon.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions().error(R.mipmap.ct_13).diskCacheStrategy(DiskCacheStrategy.ALL);
            // Concatenating with "" turns a null url into the text "null", which fails to load and
            // shows the ct_13 error image instead of throwing; DiskCacheStrategy.ALL keeps both
            // source and resized copies.
            Glide.with(this).load(""+url).apply(requestOptions).into(photoIm);
            tvSrue2.setVisibility(View.GONE);

        }else {
            tvName.setText("上传截图");
            btTologon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back, R.id.tv_srue, R.id.bt_tologon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_tologon:
                // Both branches need a successful upload first; typeuser "0" submits through
                // order_cert, and any other value through order_cert2.
                if (typeuser.equals("0")){
                    if (!LOGO.equals("")){
                        order_cert();
                    }else{
                        toastLong("请选择图片");
                    }

                }else {
                    if (!LOGO.equals("")){
                        order_cert2();
                    }else{
                        toastLong("请选择图片");
                    }

                }
                break;
            case R.id.tv_srue:
                // In view-only mode the picker never opens, so the shown screenshot cannot be
                // replaced.
                if (!flag.equals("0")){
                    // Request code 101 must match the case in onActivityResult. SINGLE mode means
                    // the result list holds one item, and cropWH with a 1:1 ratio gives a square
                    // crop.
                    PictureSelector.create(IssueOrderActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .enableCrop(true)
                            .cropWH(350,350)
                            .withAspectRatio(1,1)
                            .compress(true)
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(101);
                }
                break;
        }
    }


    //提交订单截图
    private void order_cert() {

        // The request is signed: callParams carries createTime and sign, while the business fields
        // go in callParams1, which is passed along with callParams to GlobalParams.encrypt.
        String creatTime = MyTimeUtils.getStringDate();
        SortedMap<String, Object> callParams = new TreeMap<>();
        SortedMap<String, Object> callParams1 = new TreeMap<>();
        callParams1.put("cert", LOGO);
        callParams1.put("row_id", row_id);
        callParams.put("createTime", creatTime);
        GlobalParams.encrypt(callParams1, callParams);
        Gson gson = new Gson();
        // Because callParams1 is a TreeMap, Gson writes its keys in sorted order, e.g.
        // {"cert":...,"row_id":...}, so the signed JSON is stable for the same values.
        String json = gson.toJson(callParams1);
        // sign is MD5.getMD5Str applied to createTime followed directly by that JSON, so the same
        // createTime string must also be the one placed in callParams.
        callParams.put("sign", MD5.getMD5Str(creatTime + json));
        new RxHttp<BaseResult>().send(ApiManager.getService().order_cert(callParams),
                new Response<BaseResult>(IssueOrderActivity.this, true, "") {

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        // Response "0" is success, "40000" sends a walletc broadcast to
                        // MyReceiver, and any other code shows the server's desc text.
                        if (result.response.toString().equals("0")){
                            toastLong("上传成功");
                            Intent intent =new Intent();
                            // Result code 10010 tells the caller that the screenshot was
                            // submitted; finish then returns to the caller.
                            setResult(10010,intent);
                            finish();
                        }else if(result.response.toString().equals("40000")){
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));//参数1:包名,参数2:包名+类路径及类名
                            IssueOrderActivity.this.sendBroadcast(intent);
                        }else {
                            toastLong(""+result.desc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only reach the log; LOGO is kept, so the user can press submit
                        // again.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }


    /**
     * Same flow as order_cert, but the row id goes under rowfast_id and the call is order_cert2,
     * so the sorted JSON reads {"cert":...,"rowfast_id":...}.
     */
    private void order_cert2() {

        String creatTime = MyTimeUtils.getStringDate();
        SortedMap<String, Object> callParams = new TreeMap<>();
        SortedMap<String, Object> callParams1 = new TreeMap<>();
        callParams1.put("cert", LOGO);
        callParams1.put("rowfast_id", row_id);
        callParams.put("createTime", creatTime);
        GlobalParams.encrypt(callParams1, callParams);
        Gson gson = new Gson();
        String json = gson.toJson(callParams1);
        callParams.put("sign", MD5.getMD5Str(creatTime + json));
        new RxHttp<BaseResult>().send(ApiManager.getService().order_cert2(callParams),
                new Response<BaseResult>(IssueOrderActivity.this, true, "") {

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")){
                            toastLong("上传成功");
                            Intent intent =new Intent();
                            setResult(10010,intent);
                            finish();
                        }else if(result.response.toString().equals("40000")){
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));//参数1:包名,参数2:包名+类路径及类名
                            IssueOrderActivity.this.sendBroadcast(intent);
                        }else {
                            toastLong(""+result.desc);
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
     * Path of the last picked image; Sethead uploads from it and later decodes it for the preview,
     * so it must not change while an upload is running.
     */
    String temppath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK, which leaves the current image
        // and LOGO unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case 101:
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    if (selectList.get(0).isCut()) {
                        temppath=selectList.get(0).getCutPath();
                    } else {
                        temppath=selectList.get(0).getPath();
                    }
                    Sethead(temppath);
                    break;
            }
        }
    }
    /**
     * Uploads the picked image as a multipart map. typeuser "0" sends dir "row" and any other
     * value sends "row_fast", matching the endpoint chosen at submit time.
     */
    private void Sethead(String s) {
        Map<String, RequestBody> params = new HashMap<>();
        if (typeuser.equals("0")){
            params.put("dir", getTextRequestBody("row"));
            params.put("appuser_id", getTextRequestBody(sp.getString("appuser_id","")));
            // The part key embeds quote characters so that the part carries a filename made of the
            // current time in milliseconds plus ".png", which differs for each upload.
            params.put("pic\";filename=\"" + System.currentTimeMillis() + ".png", getImageRequestBody(temppath));
        }else {
            params.put("dir", getTextRequestBody("row_fast"));
            params.put("appuser_id", getTextRequestBody(sp.getString("appuser_id","")));
            params.put("pic\";filename=\"" + System.currentTimeMillis() + ".png", getImageRequestBody(temppath));
        }

        new RxHttp<BaseResult<String>>().send(ApiManager.getService().uploadPic(params),
                new Response<BaseResult<String>>(IssueOrderActivity.this, false, "") {
                    @Override
                    public void onNext(BaseResult<String> testResult) {
                        super.onNext(testResult);
                        // On "0" the returned data becomes LOGO, the local file is decoded for the
                        // preview, and the hint is hidden. The preview shows the local image, not
                        // a download of the uploaded one.
                        if (testResult.response.equals("0")) {
                            LOGO = testResult.data;
                            System.out.println("logo----" + LOGO);
                            Bitmap bm = BitmapFactory.decodeFile(temppath);
                            photoIm.setImageBitmap(bm);
                            tvSrue2.setVisibility(View.GONE);
                        } else if (testResult.response.toString().equals("40000")) {
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));//参数1:包名,参数2:包名+类路径及类名
                            IssueOrderActivity.this.sendBroadcast(intent);
                        } else {
                            toastLong("" + testResult.desc);
                        }
                    }

                });
    }

    //上传图片
    public static RequestBody getImageRequestBody(String imgPath) {
        // getImageRequestBody reads the file at imgPath when the body is written, so the file must
        // still exist at that moment.
        return RequestBody.create(MediaType.parse("image/png"), new File(imgPath));
    }

    /**
     * Wraps the given string as a text request body; the argument is the value that is sent, not a
     * key.
     */
    public static RequestBody getTextRequestBody(String paramName) {
        return RequestBody.create(MediaType.parse("text/plan"), paramName);

    }

}
