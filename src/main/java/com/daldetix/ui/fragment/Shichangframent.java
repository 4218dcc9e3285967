/*
 * Shows a pull-to-refresh, paged market list with a price row bound from data2 and entry rows
 * bound from the list returned by the order_store request. A refresh resets the page to 0, clears
 * the adapter and requests again. Scrolling to the end increments the page and appends what comes
 * back, and the increment is undone when that request fails. The price row's sell and buy buttons
 * open papupzhonghulu, which checks its fields and calls group_seller or group_buy. Each entry row
 * opens papupzhonghulu2, whose group_seller2 call reloads the list on success; every request is
 * signed with an MD5 of createTime plus the JSON of its sorted parameter map.
 */
package com.daldetix.ui.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.daldetix.R;
import com.daldetix.base.BaseFragment;
import com.daldetix.bean.order_storebean;
import com.daldetix.bean.ordertopbean;
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseResult;
import com.daldetix.http.BaseorderResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;
import com.daldetix.tool.ListBase2Adapter;
import com.daldetix.tool.SuperTwoViewHolder;
import com.daldetix.tool.SuperViewHolder;
import com.daldetix.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class Shichangframent extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Page number sent as "page": 0 on refresh, raised by one per load-more and lowered again when
     * a load-more fails, so the next attempt asks for the same page.
     */
    private int mCurrentCounter = 0;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Holds only the last page received, since sellerAdd replaces it; the adapter is what
     * accumulates rows across pages.
     */
    private List<order_storebean> list = new ArrayList<>();
    /**
     * Price snapshot from the latest order_store response, read by the price row and by
     * papupzhonghulu2; it stays null until the first response with code "0".
     */
    public ordertopbean data2;

    @Override
    protected void initView() {
        if (swipeRefreshLayout != null) {
            // The spinner sits 48dp lower and cycles four holo colours; pulling it calls this
            // fragment's onRefresh.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        recycleAdapter = new RecycleAdapter(getActivity());
        // The RecyclerView holds the LuRecyclerViewAdapter wrapper, so change notifications in
        // this class go to mLuRecyclerViewAdapter rather than to recycleAdapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        // Footer texts for the loading, all-loaded and network-failure states, in that order.
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request so sellerAdd sends the next page: after
                // page 0 is shown, the first load-more asks for page 1.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });
    }


    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that returning to this screen starts again at page 0 and
        // drops any pages loaded by scrolling.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mCurrentCounter = 0;
        // Sets both the swipe spinner and the list's own refresh state; the response handlers in
        // sellerAdd clear them again with refreshComplete and setRefreshing(false).
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        // Clearing before the request is what lets sellerAdd's append act as a replace on refresh.
        recycleAdapter.clear();
        sellerAdd(0);
    }


    /**
     * Created in initView, so onRefresh and sellerAdd depend on initView having run first.
     */
    RecycleAdapter recycleAdapter;

    @Override
    protected int intiLayout() {
        return R.layout.newfragment_shichang;
    }

    /**
     * Adapter with two row layouts whose two bind methods fill the price row from data2 and the
     * entry rows from the data list.
     */
    public class RecycleAdapter extends ListBase2Adapter<order_storebean> {
        /**
         * Reassigned from getDataList() on every entry bind; the row click listeners read it again
         * when tapped.
         */
        private List<order_storebean> menu = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;

        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_shichangiten;

        }

        @Override
        public int getLayouttopId() {
            return R.layout.shichang_top;
        }


        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {

            TextView tv_gold = (TextView) holder.getView(R.id.tv_gold);
            TextView tv_price = (TextView) holder.getView(R.id.tv_price);
            ImageView im_shang = (ImageView) holder.getView(R.id.im_shang);
            TextView tv_jinrinum2 = (TextView) holder.getView(R.id.tv_jinrinum2);
            TextView tv_jinrinum = (TextView) holder.getView(R.id.tv_jinrinum);
            TextView bt_chushou = (TextView) holder.getView(R.id.bt_chuhsou);
            TextView bt_goumai = (TextView) holder.getView(R.id.bt_goumai);

            // Rows bound before the first successful response stay empty and get no click
            // listeners, because data2 is still null.
            if (data2 != null) {
                tv_gold.setText(data2.getNow_price());

                // A non-negative change gets an explicit plus sign and the up icon: "1.5" shows
                // "+1.5" and "0" shows "+0", while "-0.3" shows as it is with the down icon. Text
                // that Double cannot parse throws NumberFormatException here.
                if (Double.parseDouble(data2.getIncrease()) >= 0) {
                    tv_price.setText("+" + data2.getIncrease());
                    im_shang.setImageResource(R.mipmap.icon_shang);
                } else {
                    tv_price.setText(data2.getIncrease());
                    im_shang.setImageResource(R.mipmap.iconxiajiang);
                }
                // Sell (mode 0) and buy (mode 1) both prefill the dialog with the current price.
                // data2 is read when the button is clicked, so a newer response changes the price
                // used.
                bt_chushou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        papupzhonghulu(0, data2.getNow_price());
                    }
                });
                bt_goumai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        papupzhonghulu(1, data2.getNow_price());

                    }
                });
            }

        }

        @Override
        public void onBindItem2Holder(SuperTwoViewHolder holder, int position) {
            menu = getDataList();

            TextView tv_txt1 = (TextView) holder.getView(R.id.tv_txt1);
            TextView tv_txt2 = (TextView) holder.getView(R.id.tv_txt2);
            TextView tv_txt3 = (TextView) holder.getView(R.id.tv_txt3);
            LinearLayout ll_topbg = (LinearLayout) holder.getView(R.id.ll_topbg);
            // position - 1 maps adapter positions to list indices, so position 1 shows the first
            // entry.
            tv_txt1.setText(menu.get(position - 1).getNum() + "个葫芦");
            tv_txt2.setText(menu.get(position - 1).getTotal());
            tv_txt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the row's quantity and row_buy_id. Only position is captured, so the
                    // entry is looked up in menu again at tap time.
                    papupzhonghulu2(menu.get(position - 1).getNum(), menu.get(position - 1).getRow_buy_id());
                }
            });
            // The last entry gets orderbtmtop2 and the others get orderbtmtop3. With three
            // entries, positions 1 and 2 use orderbtmtop3 and position 3 uses orderbtmtop2; a
            // single entry is also the last one.
            if (menu.size() == 1) {
                ll_topbg.setBackgroundResource(R.drawable.orderbtmtop2);

            } else {
                if (position == menu.size()) {
                    ll_topbg.setBackgroundResource(R.drawable.orderbtmtop2);

                } else {
                    ll_topbg.setBackgroundResource(R.drawable.orderbtmtop3);
                }
            }


        }
    }

    /**
     * type 0 is a refresh and type 1 a load-more. type only decides whether mCurrentCounter is
     * rolled back on failure, because both success paths append the page.
     */
    private void sellerAdd(int type) {
        String current = MyTimeUtils.getStringDate();
        // TreeMap keeps its keys sorted, so Gson writes each map in a fixed order and the signed
        // JSON is reproducible.
        SortedMap<String, Integer> paramsMap2 = new TreeMap<>();
        SortedMap<String, String> params = new TreeMap<>();
        paramsMap2.put("page", mCurrentCounter);
        params.put("createTime", current);
        GlobalParams.encrypt(paramsMap2, params);
        // sign is the MD5 of createTime followed by the JSON of the inner map, e.g. current +
        // "{\"page\":0}" for the first page. It is added after encrypt, so at that point params
        // holds only createTime.
        params.put("sign", MD5.getMD5Str(current + new Gson().toJson(paramsMap2)));
        new RxHttp<BaseorderResult<order_storebean>>()
                .send(ApiManager.getService().order_store(params), new Response<BaseorderResult<order_storebean>>(getActivity(), false, "") {
                    @Override
                    public void onNext(BaseorderResult<order_storebean> result) {
                        super.onNext(result);

                        // Response codes are compared as the text from toString(), so any value
                        // whose text is "0" counts as success.
                        if (result.response.toString().equals("0")) {
                            list = result.data;
                            data2 = result.data2;

                            // Both branches append: on a refresh the adapter was already cleared
                            // by onRefresh, and on a load-more the page goes below the rows
                            // already shown.
                            if (type == 0) {
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }

                        } else if (result.response.toString().equals("40000")) {
                            // Code 40000 stops both spinners, then sends a "walletc" broadcast
                            // with an explicit ComponentName, so only MyReceiver receives it.
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            //指定接收该广播的接收器
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            getActivity().sendBroadcast(intent);
                        } else if (result.response.toString().equals("90000")) {

                        } else {
                            // Other codes roll back a failed load-more: if page 3 was requested,
                            // mCurrentCounter returns to 2 and the next load-more asks for page 3
                            // again.
                            if (type == 1) mCurrentCounter--;
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // recyclerview is null once the injector's reset has cleared the views,
                        // and a late error then leaves the page counter and views untouched.
                        if (recyclerview != null) {
                            if (type == 1) mCurrentCounter--;
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * internum 0 opens the sell form and any other value opens the buy form; sbgj prefills the
     * amount field.
     */
    public void papupzhonghulu(int internum, String sbgj) {
        final Dialog dl = new Dialog(getActivity(), R.style.dialog);
        View dlogview = LayoutInflater.from(getActivity())
                .inflate(R.layout.pupap_shushaohulu, null);
        final Button queding = (Button) dlogview.findViewById(R.id.queding);
        ImageView Im_missnie = (ImageView) dlogview.findViewById(R.id.Im_missnie);

        final TextView imphoto = (TextView) dlogview.findViewById(R.id.imphoto);
        final EditText et_num = (EditText) dlogview.findViewById(R.id.et_num);
        final TextView et_hulu = (TextView) dlogview.findViewById(R.id.et_hulu);
        final EditText et_psw = (EditText) dlogview.findViewById(R.id.et_psw);
        et_hulu.setText(sbgj);
        if (internum == 0) {
            Drawable fxicon = getResources().getDrawable(R.mipmap.pic_chushoutitle);
            // setCompoundDrawables draws using the drawable's existing bounds, so they are first
            // set to its minimum size.
            fxicon.setBounds(0, 0, fxicon.getMinimumWidth(), fxicon.getMinimumHeight());
            imphoto.setCompoundDrawables(null, fxicon, null, null);
            et_num.setHint("出售数量");

        } else {
            et_num.setHint("购买数量");
            Drawable fxicon = getResources().getDrawable(R.mipmap.pic_title222);
            fxicon.setBounds(0, 0, fxicon.getMinimumWidth(), fxicon.getMinimumHeight());
            imphoto.setCompoundDrawables(null, fxicon, null, null);
        }

        // The dialog closes only through the close icon or through a confirm that passes the field
        // checks.
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(dlogview);
        dl.show();
        Im_missnie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order quantity, amount, salepwd, and the first empty
                // one shows its toast while the dialog stays open. Only emptiness is checked, so a
                // non-numeric quantity still reaches the request.
                if (internum == 0) {
                    if(!et_num.getText().toString().equals("")){
                        if(!et_hulu.getText().toString().equals("")){
                            if(!et_psw.getText().toString().equals("")){
                                dl.dismiss();
                                group_seller(et_num.getText().toString(), et_hulu.getText().toString(), et_psw.getText().toString());

                            }else{
                                toastLong("请输入安全密码");
                            }
                        }else{
                            toastLong("请输入金额");
                        }

                    }else{
                        toastLong("请输入出售数量");
                    }
                } else {
                    if(!et_num.getText().toString().equals("")){
                        if(!et_hulu.getText().toString().equals("")){
                            if(!et_psw.getText().toString().equals("")){
                                dl.dismiss();
                                group_buy(et_num.getText().toString(), et_hulu.getText().toString(), et_psw.getText().toString());

                            }else{
                                toastLong("请输入安全密码");
                            }
                        }else{
                            toastLong("请输入金额");
                        }

                    }else{
                        toastLong("请输入购买数量");
                    }
                }
            }
        });


    }

    /**
     * Sells against one listed row. The quantity comes from the row and cannot be edited, the
     * amount shows data2's price, and only the salepwd field must be filled. Only rowBuyId and
     * that field are sent; the quantity and amount shown are not.
     */
    public void papupzhonghulu2(String num, String rowBuyId) {
        final Dialog dl = new Dialog(getActivity(), R.style.dialog);
        View dlogview = LayoutInflater.from(getActivity())
                .inflate(R.layout.pupap_shushaohulu, null);
        final Button queding = (Button) dlogview.findViewById(R.id.queding);
        ImageView Im_missnie = (ImageView) dlogview.findViewById(R.id.Im_missnie);

        final TextView imphoto = (TextView) dlogview.findViewById(R.id.imphoto);
        final EditText et_num = (EditText) dlogview.findViewById(R.id.et_num);
        final TextView et_hulu = (TextView) dlogview.findViewById(R.id.et_hulu);
        final EditText et_psw = (EditText) dlogview.findViewById(R.id.et_psw);
        et_num.setText(num);
        et_hulu.setText(data2.getNow_price());
        et_num.setFocusable(false);
        et_num.setFocusableInTouchMode(false);

        // Uses the same title icon as the sell form in papupzhonghulu.
        Drawable fxicon = getResources().getDrawable(R.mipmap.pic_chushoutitle);
        fxicon.setBounds(0, 0, fxicon.getMinimumWidth(), fxicon.getMinimumHeight());
        imphoto.setCompoundDrawables(null, fxicon, null, null);


        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(dlogview);
        dl.show();
        Im_missnie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!et_psw.getText().toString().equals("")){
                    dl.dismiss();
                    group_seller2(rowBuyId, et_psw.getText().toString());
                }else{
                    toastLong("请输入安全密码");
                }
            }
        });


    }

    /**
     * Sends quantity, amount and salepwd with the same signing steps as sellerAdd. The map holds
     * strings, so the signed JSON quotes every value, in the key order money, num, salepwd.
     */
    public void group_seller(String num, String money, String psw) {
        String current = MyTimeUtils.getStringDate();
        SortedMap<String, String> paramsMap2 = new TreeMap<>();
        SortedMap<String, String> params = new TreeMap<>();
        paramsMap2.put("num", num);
        paramsMap2.put("money", money);
        paramsMap2.put("salepwd", psw);
        params.put("createTime", current);
        GlobalParams.encrypt(paramsMap2, params);
        params.put("sign", MD5.getMD5Str(current + new Gson().toJson(paramsMap2)));
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().group_seller(params), new Response<BaseResult>(getActivity(), true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        // Success only shows a toast; unlike group_seller2, it does not reload the
                        // list.
                        if (result.response.toString().equals("0")) {

                            toastLong("出售成功");
                        } else if (result.response.toString().equals("40000")) {
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            //指定接收该广播的接收器
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            getActivity().sendBroadcast(intent);
                        } else if (result.response.toString().equals("90000")) {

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

    /**
     * The inner map holds row_buy_id and salepwd, serialised in that sorted order for the sign.
     */
    public void group_seller2(String rowBuyId, String psw) {
        String current = MyTimeUtils.getStringDate();

        SortedMap<String, String> params2 = new TreeMap<>();
        SortedMap<String, String> params = new TreeMap<>();
        params2.put("row_buy_id", rowBuyId);
        params2.put("salepwd", psw);

        params.put("createTime", current);
        GlobalParams.encrypt(params2, params);
        params.put("sign", MD5.getMD5Str(current + new Gson().toJson(params2)));
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().face_seller2(params), new Response<BaseResult>(getActivity(), true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            toastLong("出售成功");
                            // Reloads from page 0 so the list fetches the sold row's new state.
                            onRefresh();
                        } else if (result.response.toString().equals("40000")) {
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            //指定接收该广播的接收器
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            getActivity().sendBroadcast(intent);
                        } else if (result.response.toString().equals("90000")) {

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

    /**
     * Same fields and signing as group_seller; it differs only in the group_buy endpoint and the
     * success text.
     */
    public void group_buy(String num, String money, String psw) {
        String current = MyTimeUtils.getStringDate();
        SortedMap<String, String> paramsMap2 = new TreeMap<>();
        SortedMap<String, String> params = new TreeMap<>();
        paramsMap2.put("num", num);
        paramsMap2.put("money", money);
        paramsMap2.put("salepwd", psw);

        params.put("createTime", current);
        GlobalParams.encrypt(paramsMap2, params);
        params.put("sign", MD5.getMD5Str(current + new Gson().toJson(paramsMap2)));
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().group_buy(params), new Response<BaseResult>(getActivity(), true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);

                        if (result.response.toString().equals("0")) {
                            toastLong("购买成功");
                        } else if (result.response.toString().equals("40000")) {
                            Intent intent = new Intent();
                            intent.setAction("walletc");
                            //指定接收该广播的接收器
                            intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                            getActivity().sendBroadcast(intent);
                        } else if (result.response.toString().equals("90000")) {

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

}
