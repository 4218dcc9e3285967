/*
 * Shows an amount and a QR image, and lets the user save that image to external storage with a
 * long press. initView reads the price, flag and url extras. With flag "2" the image address is
 * fetched from the server through pay; with any other flag url is used directly. Either way the
 * address goes into imageUrls and Glide loads it into imQrcode. A long press shows a progress
 * dialog and starts saveFileRunnable on a new thread, which downloads imageUrls, writes it as a
 * JPEG under ALBUM_PATH and posts to messageHandler; the handler then dismisses the dialog, asks
 * the media scanner to index the file and shows the worker's result message.
 */
package com.daldetix.ui.activity.user;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

public class Paysucc2Activity extends BaseActivity {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.im_qrcode)
    ImageView imQrcode;
    @InjectView(R.id.tv_tiso)
    TextView tvTiso;
    /**
     * price and flag are copied from the launching intent's extras in initView.
     */
    private String price, flag;
    private String totalprice;
    private String url;

    private static final String TAG = "IcsTestActivity";

    private Bitmap mBitmap;
    private ProgressDialog mSaveDialog = null;

    private Button mBtnSave;
    private String mFileName;
    /**
     * mFileName and mSaveMessage are set on the save thread before the message is sent. The
     * handler reads mSaveMessage afterwards, so the send must stay the last step of run.
     */
    private String mSaveMessage;

    ArrayList<View> lists = new ArrayList<View>();

    /**
     * Computed once when the class loads; each saved image goes directly into this folder under
     * its generated name.
     */
    private static final String ALBUM_PATH
            = Environment.getExternalStorageDirectory() + "/download_test/";
    File dirFile;
    /**
     * Set by saveFile to the target path and read by the handler for the scan broadcast; each save
     * replaces the previous path.
     */
    File myCaptureFile;

    /**
     * Address of the image to save. It stays empty until initView or a successful pay reply sets
     * it.
     */
    String imageUrls = "";

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together under REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_paysucc2;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The permission request returns at once without waiting for the user's answer, so the
        // rest of initView runs before it is decided.
        verifyStoragePermissions(this);
        // getExtras must be non-null and flag must be present, or these lines throw
        // NullPointerException. A missing price shows as ¥null, while a price of "12.5" shows as
        // ¥12.5.
        price = getIntent().getExtras().getString("price");
        flag = getIntent().getExtras().getString("flag");
        url = getIntent().getExtras().getString("url");
        tvPrice.setText("¥" + price);

        // Only the exact text "2" takes the server path, and the tvTiso text is shown only on that
        // path.
        if (flag.equals("2")) {
            tvTiso.setVisibility(View.VISIBLE);
            pay();
        } else {
            tvTiso.setVisibility(View.GONE);
            imageUrls = url;
            // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded image in
            // Glide's disk cache.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load("" + url)
                    .apply(options)
                    .into(imQrcode);
            // On the direct-url path the long-press listener is attached here. On the pay path it
            // is attached only after a successful reply, so until then a long press does nothing.
            imQrcode.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    mSaveDialog = ProgressDialog.show(Paysucc2Activity.this, "保存图片", "图片正在保存中，请稍等...", true);
                    new Thread(saveFileRunnable).start();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

    }

    /**
     * 做支付
     */
    public void pay() {
        String createTime = MyTimeUtils.getStringDate();
        SortedMap<String, String> paramsMap = new TreeMap<>();
        SortedMap<String, Object> params = new TreeMap<>();
        paramsMap.put("createTime", createTime);
        GlobalParams.encrypt(params, paramsMap);
        // Signed the same way as get_pool in MyzichangActivity: the MD5 of createTime followed by
        // the sorted params JSON, with sign added after hashing.
        paramsMap.put("sign", MD5.getMD5Str(createTime + new Gson().toJson(params)));  // 把你生成的json 转成MD5

        new RxHttp<BaseResult<String>>().send(ApiManager.getService().pay(paramsMap), new Response<BaseResult<String>>(this, true, "") {
            @Override
            public void onNext(BaseResult<String> result) {
                super.onNext(result);
                if (result.response.toString().equals("0")) {
                    // result.data serves both as the address that is later saved and as the image
                    // Glide loads now.
                    imageUrls = result.data;
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(Paysucc2Activity.this)
                            .load("" + result.data)
                            .apply(options)
                            .into(imQrcode);

                    imQrcode.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            mSaveDialog = ProgressDialog.show(Paysucc2Activity.this, "保存图片", "图片正在保存中，请稍等...", true);
                            new Thread(saveFileRunnable).start();
                            return false;
                        }
                    });

                } else if (result.response.toString().equals("40000")) {
                    // Same handling as the asset request: "40000" sends the walletc broadcast,
                    // "90000" is ignored, and other codes show desc.
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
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

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * 获取图片
     */
    public InputStream getImageStream(String path) throws Exception {
        // Opens a plain GET with a 5000 ms connect timeout. Any status other than 200 gives null
        // instead of a stream, and connection errors propagate to the caller.
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return conn.getInputStream();
        }
        return null;
    }

    /**
     * Throws IOException when bm is null, so the caller reports failure. The directory check and
     * the path assignment come first, so myCaptureFile names the new file even when nothing is
     * written.
     */
    public void saveFile(Bitmap bm, String fileName) throws IOException {
        dirFile = new File(ALBUM_PATH);
        if (!dirFile.exists()) {
            // mkdir creates only the final folder, so the storage directory above it must already
            // exist.
            dirFile.mkdir();
        }
        myCaptureFile = new File(ALBUM_PATH + fileName);
        // download failed, nothing to write
        if (bm == null) {
            throw new IOException("bitmap is null");
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // The image is written as JPEG at quality 80, whatever format the download used.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }

    /**
     * Created while the activity is constructed, so messages run on that thread's looper rather
     * than on the save thread. Each message means one save attempt has finished.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // mSaveDialog was set by the long press that started this save.
            mSaveDialog.dismiss();
            // Asks the media scanner to index myCaptureFile so the new image is picked up by the
            // system media store.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(myCaptureFile);
            intent.setData(uri);
            sendBroadcast(intent);

            Log.d(TAG, mSaveMessage);
            Toast.makeText(Paysucc2Activity.this, mSaveMessage, Toast.LENGTH_SHORT).show();
        }
    };

    private Runnable saveFileRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // The name embeds the current time in milliseconds; for example, 1234 gives
                // test1234.jpg.
                mFileName = "test" + System.currentTimeMillis() + ".jpg";
                try {
                    // A thrown download or decode error leaves mBitmap null. A null bitmap, from
                    // here or from decoding, makes saveFile throw, which leads to the failure
                    // message.
                    mBitmap = BitmapFactory.decodeStream(getImageStream(imageUrls));
                } catch (Exception e) {
                    mBitmap = null;
                    e.printStackTrace();
                }
                saveFile(mBitmap, mFileName);
                mSaveMessage = "图片保存成功！";
            } catch (IOException e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            }
            // Sent after both the success path and the IOException path, so either ends with the
            // dialog dismissed.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }

    };

    /**
     * Checks only WRITE_EXTERNAL_STORAGE; when that is not granted, both storage permissions are
     * requested.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

}
