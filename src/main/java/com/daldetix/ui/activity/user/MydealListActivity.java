/*
 * Shows the user's orders for one of two sides and one of three bottom tabs, loads them page by
 * page and lets the user act on single orders. ll1/ll2 set category (0 or 1) and the tabs set
 * typenum (0 to 2); every switch calls onRefresh, which clears the rows, resets the page and sends
 * a signed request through sellerAdd, while scrolling to the end fetches the next page.
 * RecycleAdapter picks each row's actions from typenum, category and the row's button flags;
 * confirmed actions send their own signed request, then reload the list or remove the row.
 */
package com.daldetix.ui.activity.user;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.daldetix.R;
import com.daldetix.base.BaseActivity;
import com.daldetix.bean.orderlistbean;
import com.daldetix.bean.sellerViewbean;
import com.daldetix.http.ApiManager;
import com.daldetix.http.BaseListResult;
import com.daldetix.http.BaseResult;
import com.daldetix.http.GlobalParams;
import com.daldetix.http.MD5;
import com.daldetix.http.MyTimeUtils;
import com.daldetix.http.Response;
import com.daldetix.http.RxHttp;
import com.daldetix.tool.ListBaseAdapter;
import com.daldetix.tool.SuperViewHolder;
import com.daldetix.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Registers itself as the swipe layout's listener in initData, so a pull-down, a side or tab
 * switch, a successful lock or payment confirmation and a return from IssueOrderActivity with data
 * all reload through the same onRefresh.
 */
public class MydealListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These fields are filled by ButterKnife.inject in onCreate, and the injector assigns them
     * directly, so their names and types must stay in step with it.
     */
    @InjectView(R.id.tv_btm1)
    TextView tvBtm1;
    @InjectView(R.id.tv_btm2)
    TextView tvBtm2;
    @InjectView(R.id.tv_btm3)
    TextView tvBtm3;
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.mairu)
    TextView mairu;
    @InjectView(R.id.maichu)
    TextView maichu;
    @InjectView(R.id.im_line1)
    ImageView imLine1;
    @InjectView(R.id.im_line2)
    ImageView imLine2;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.im_line4)
    ImageView imLine4;
    @InjectView(R.id.im_line5)
    ImageView imLine5;
    @InjectView(R.id.im_line6)
    ImageView imLine6;
    @InjectView(R.id.ll1)
    LinearLayout ll1;
    @InjectView(R.id.ll2)
    LinearLayout ll2;
    /**
     * Zero-based page number sent as "page". onRefresh sets it to 0, each load-more adds 1 before
     * asking, and a failed load-more takes the 1 back. Example: pages 0 and 1 are shown, load-more
     * sets 2, the server answers with an unknown code, the counter returns to 1, and the next
     * load-more asks for page 2 again.
     */
    private int mCurrentCounter = 0;
    /**
     * Counts refreshes, so a reply to a request sent before the latest tab or side switch is
     * dropped instead of being added to the new rows.
     */
    private int mRefreshCounter = 0;
    /**
     * Selected side, 0 after ll1 and 1 after ll2. It is sent under the key "type", and at tap time
     * it decides whether Tos cancels by buy id or by seller id and whether bt_3 uploads or
     * confirms.
     */
    private int category = 0;
    /**
     * The adapter actually set on the recycler view. It wraps recycleAdapter, so change
     * notifications in this class go through this wrapper.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    RecycleAdapter recycleAdapter;
    /**
     * Selected bottom tab: 0 after tv_btm1, 1 after tv_btm2 and 2 after tv_btm3. It is sent under
     * the key "category", and RecycleAdapter reads it on every bind to choose the row's buttons.
     * Any value other than 0 or 1 takes the branch that hides the row's bottom bar.
     */
    public int typenum = 0;
    /**
     * Holds only the rows of the last successful page; the accumulated rows live in
     * recycleAdapter.
     */
    private List<orderlistbean> list = new ArrayList<>();

    @Override
    public void initView() {

    }

    /**
     * Sets up pull-to-refresh, puts the recycler view in a vertical list and wraps the row adapter
     * for the load-more footer, then loads page 0. The swipe layout's spinner starts 48 dp down
     * and cycles through four system colors.
     */
    @Override
    public void initData() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        // The footer gets three colors and three hint texts, one each for loading, everything
        // loaded and failure.
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request so that sellerAdd sends the new number;
                // the reply handlers lower it again if that page fails.
                mCurrentCounter += 1;
                sellerAdd(1);
            }
        });
        // Loads the first page as soon as the views are ready, without waiting for a pull.
        onRefresh();
    }

    /**
     * Starts over from page 0. Raising mRefreshCounter before sending marks every request still in
     * flight as outdated. Clearing the adapter first makes the rows of the previous side or tab
     * disappear at once, so the reply only has to append.
     */
    @Override
    public void onRefresh() {
        mCurrentCounter = 0;
        mRefreshCounter++;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }
    /**
     * Requests one page of orders. type 0 marks a refresh and type 1 a load-more, and on a failure
     * only type 1 gives back its page increment. The page, tab and side are read from the fields
     * when the call is made, so callers must set them first.
     */
    private void sellerAdd(final int type) {
        String t = MyTimeUtils.getStringDate();
        // params is the map passed to the service. params1 holds the request values, which go to
        // GlobalParams.encrypt together with params and are then used for the sign.
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        SortedMap<String, Object> params1 = new TreeMap<String, Object>();
        params1.put("page", mCurrentCounter);
        params1.put("category", typenum);
        params1.put("type", category);
        params.put("createTime", t);
        GlobalParams.encrypt(params1, params);
        // The sign is the MD5 of the timestamp followed by params1 as JSON. Because params1 is a
        // TreeMap, Gson writes its keys in sorted order. Example: with only these three entries,
        // page 2 on tab 1 and side 0 gives {"category":1,"page":2,"type":0}, so the same values
        // always yield the same signed text.
        params.put("sign", MD5.getMD5Str(t + new Gson().toJson(params1)));
        // Captures the refresh generation this request belongs to. Example: a request sent at
        // generation 3 is still pending when the user taps ll2; onRefresh makes the counter 4, so
        // the reply for 3 is ignored and rows from the old side are not appended.
        final int refresh = mRefreshCounter;
        new RxHttp<>().send(ApiManager.getService().order_list(params), new Response<BaseListResult<orderlistbean>>(this, false, "") {
            @Override
            public void onNext(BaseListResult<orderlistbean> response) {
                super.onNext(response);
                if (refresh != mRefreshCounter) {
                    return;
                }
                // The result code is compared as text. Every branch of a current reply ends with
                // refreshComplete and setRefreshing(false), so the spinner and footer stop whatever
                // the outcome.
                if (response.response.toString().equals("0")) {
                    list = response.data;
                    // Both paths append. That is enough for a refresh because onRefresh has
                    // already emptied the adapter, so after a refresh the list holds page 0 alone.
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
                } else if (response.response.toString().equals("40000")) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (response.response.toString().equals("90000")) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    // Any other code counts as a failed page. A load-more gives back its increment
                    // so that the same page is requested next time.
                    if (type == 1) mCurrentCounter -= 1;
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The bound views can be null once the injector's reset has run, so an error
                // arriving late does not touch them. A failed page is asked for again by the next
                // load-more.
                if (recyclerview != null && refresh == mRefreshCounter) {
                    if (type == 1) mCurrentCounter -= 1;
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Layout id handed to BaseActivity. Every id the injector requires must exist in it, or
     * binding fails.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_mydeallist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs only after super.onCreate returns, and the bound fields are null until
        // then.
        ButterKnife.inject(this);
    }

    /**
     * Text views of the contact dialog. Tosinfo reassigns them each time it opens, and its copy
     * buttons read them back when tapped.
     */
    TextView tv_aliid, tv_wchatid, tv_phone, tv_ylname, tv_yl_shop, tv_yl_id, tv_nikname;

    // Asks for confirmation, then cancels the buy or sell order depending on the current category.
    public void Tos(final String row_buy_id, final String row_seller_id, final int post) {
        final Dialog dl = new Dialog(this, R.style.dialog);
        final View view = LayoutInflater.from(this).inflate(R.layout.tologin, null);
        TextView ok = (TextView) view.findViewById(R.id.commit);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView qchu = (TextView) view.findViewById(R.id.qchu);
        tv_message.setText("                   确认取消排单                   ");
        // Touches outside are ignored, so the dialog closes only through its two buttons, and
        // cancelling just dismisses it.
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        dl.show();
        qchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
                // category is read when OK is tapped, not when the dialog opened. Side 0 sends the
                // buy id to setorder_b_del; any other value sends the seller id to setorder_s_del.
                if (category == 0) {
                    setorder_b_del(row_buy_id, post);
                } else {
                    setorder_s_del(row_seller_id, post);
                }
            }
        });
    }

    // Asks for confirmation, then locks the order.
    public void Tos2(final String row_id, final int post, int flag) {
        final Dialog dl = new Dialog(this, R.style.dialog);
        final View view = LayoutInflater.from(this).inflate(R.layout.tologin, null);
        TextView ok = (TextView) view.findViewById(R.id.commit);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView qchu = (TextView) view.findViewById(R.id.qchu);

        tv_message.setText("                   确认锁定该订单吗？                   ");
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        dl.show();
        qchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
                // Locking goes to order_angry, which reloads the whole list on success. The flag
                // argument of Tos2 is not passed on.
                order_angry(row_id, post);
            }
        });
    }

    // Asks for confirmation, then confirms the payment of the order.
    public void Tos3(final String row_id, final int post) {
        final Dialog dl = new Dialog(this, R.style.dialog);
        final View view = LayoutInflater.from(this).inflate(R.layout.tologin, null);
        TextView ok = (TextView) view.findViewById(R.id.commit);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView qchu = (TextView) view.findViewById(R.id.qchu);

        tv_message.setText("                   是否确认打款？                   ");
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        dl.show();
        qchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
                // Only the OK button sends the confirmation; dismissing leaves the order as it
                // was.
                order_sure(row_id, post);
            }
        });
    }

    /**
     * Sends the payment confirmation for row_id, signed the same way as sellerAdd. On code 0 it
     * reloads the whole list instead of changing a row, so the row's button flags are redrawn from
     * the server's reply. Other codes show response.desc, and a null desc appears as the text
     * "null" because of the + "" concatenation.
     */
    private void order_sure(String row_id, final int post) {
        String t = MyTimeUtils.getStringDate();
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        SortedMap<String, Object> params1 = new TreeMap<String, Object>();
        params1.put("row_id", row_id);
        params.put("createTime", t);
        GlobalParams.encrypt(params1, params);
        params.put("sign", MD5.getMD5Str(t + new Gson().toJson(params1)));
        new RxHttp<>().send(ApiManager.getService().order_sure(params), new Response<BaseResult>(this, true, "") {
            @Override
            public void onNext(BaseResult response) {
                super.onNext(response);
                if (response.response.toString().equals("0")) {
                    onRefresh();
                    toastLong("操作成功");
                } else if (response.response.toString().equals("40000")) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (response.response.toString().equals("90000")) {

                } else {
                    toastLong(response.desc + "");
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failure goes only to the base Response handling and the log, and the list is
                // left as it was.
                super.onError(e);
                e.printStackTrace();
            }
        });
    }

    /**
     * Locks the order row_id with the same signing scheme. On success it shows the toast and then
     * reloads, so the lock icon is redrawn from the reloaded row's angry_button flag.
     */
    private void order_angry(String row_id, final int post) {
        String t = MyTimeUtils.getStringDate();
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        SortedMap<String, Object> params1 = new TreeMap<String, Object>();
        params1.put("row_id", row_id);
        params.put("createTime", t);
        GlobalParams.encrypt(params1, params);
        params.put("sign", MD5.getMD5Str(t + new Gson().toJson(params1)));
        new RxHttp<>().send(ApiManager.getService().order_angry(params), new Response<BaseResult>(this, true, "") {
            @Override
            public void onNext(BaseResult response) {
                super.onNext(response);
                if (response.response.toString().equals("0")) {
                    toastLong("锁单成功");
                    onRefresh();
                } else if (response.response.toString().equals("40000")) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (response.response.toString().equals("90000")) {

                } else {
                    toastLong(response.desc + "");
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
     * Cancels a sell-side order by row_seller_id. On success it hands post to
     * recycleAdapter.remove instead of reloading, so post has to be the position the row was bound
     * at. The other reply codes are handled as in order_sure.
     */
    private void setorder_s_del(String row_seller_id, final int post) {
        String t = MyTimeUtils.getStringDate();
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        SortedMap<String, Object> params1 = new TreeMap<String, Object>();
        params1.put("row_seller_id", row_seller_id);
        params.put("createTime", t);
        GlobalParams.encrypt(params1, params);
        params.put("sign", MD5.getMD5Str(t + new Gson().toJson(params1)));
        new RxHttp<>().send(ApiManager.getService().order_s_del(params), new Response<BaseResult>(this, true, "") {
            @Override
            public void onNext(BaseResult response) {
                super.onNext(response);
                if (response.response.toString().equals("0")) {
                    recycleAdapter.remove(post);
                    toastLong("取消成功");
                } else if (response.response.toString().equals("40000")) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (response.response.toString().equals("90000")) {

                } else {
                    toastLong(response.desc + "");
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
     * Buy-side counterpart of setorder_s_del: the same request shape and reply handling, keyed by
     * row_buy_id and sent to order_b_del.
     */
    private void setorder_b_del(String row_buy_id, final int post) {
        String t = MyTimeUtils.getStringDate();
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        SortedMap<String, Object> params1 = new TreeMap<String, Object>();
        params1.put("row_buy_id", row_buy_id);
        params.put("createTime", t);
        GlobalParams.encrypt(params1, params);
        params.put("sign", MD5.getMD5Str(t + new Gson().toJson(params1)));
        new RxHttp<>().send(ApiManager.getService().order_b_del(params), new Response<BaseResult>(this, true, "") {
            @Override
            public void onNext(BaseResult response) {
                super.onNext(response);
                if (response.response.toString().equals("0")) {
                    recycleAdapter.remove(post);
                    toastLong("取消成功");
                } else if (response.response.toString().equals("40000")) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (response.response.toString().equals("90000")) {

                } else {
                    toastLong(response.desc + "");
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
     * Draws order rows into R.layout.activity_orderitem. It reads typenum and category from the
     * activity on every bind, so the rows only show the current side and tab once they are bound
     * again, which happens after onRefresh clears and reloads them.
     */
    public class RecycleAdapter extends ListBaseAdapter<orderlistbean> {
        /**
         * Re-read from getDataList on each bind. The click listeners index into it by position
         * when they are tapped, not when they are bound.
         */
        private List<orderlistbean> menu = new ArrayList<>();
        private Context context;
      public RecycleAdapter(Context context){
          super(context);
          this.context=context;
      }
        @Override
        public int getLayoutId() {
            return R.layout.activity_orderitem;
        }

        /**
         * Tabs 0 and 1 set the visibility of all six action views because holders are reused and
         * would otherwise keep the buttons of an earlier row. Each listener captures the position
         * it was bound at.
         */
        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            menu = getDataList();
            Button bt_1 = (Button) holder.getView(R.id.bt_1);
            Button bt_2 = (Button) holder.getView(R.id.bt_2);
            Button bt_3 = (Button) holder.getView(R.id.bt_3);
            TextView bt_0 = (TextView) holder.getView(R.id.bt_0);
            ImageView im_iconsuodan = (ImageView) holder.getView(R.id.Im_iconsuodan);
            TextView tv_ordernum = (TextView) holder.getView(R.id.tv_ordernum);
            TextView tv_time = (TextView) holder.getView(R.id.tv_time);
            TextView tv_orderdanjia = (TextView) holder.getView(R.id.tv_orderdanjia);
            LinearLayout rl_bottom = (LinearLayout) holder.getView(R.id.rl_bottom);

            tv_ordernum.setText(menu.get(position).getNum());
            tv_orderdanjia.setText(menu.get(position).getTotal());
            tv_time.setText(menu.get(position).getCreatetime());
            // Tab 0 shows only bt_1, on either side, and its tap goes to Tos with both ids so that
            // Tos can choose by category.
            if (typenum == 0) {
                rl_bottom.setVisibility(View.VISIBLE);
                im_iconsuodan.setVisibility(View.GONE);
                bt_1.setVisibility(View.VISIBLE);
                bt_2.setVisibility(View.GONE);
                bt_0.setVisibility(View.GONE);
                bt_3.setVisibility(View.GONE);
                bt_1.setText("取消订单");
                bt_1.setBackgroundResource(R.mipmap.button_bg_tousupaidan);
                bt_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tos(menu.get(position).getRow_buy_id(),menu.get(position).getRow_seller_id(), position);
                    }
                });
            }else if(typenum == 1){
                // On tab 1, bt_1 is always hidden and the lock image shows only on side 1. Every
                // other action is driven by the row's buttonView flags, where "0" hides the
                // button.
                rl_bottom.setVisibility(View.VISIBLE);
                bt_1.setVisibility(View.GONE);
                if (category == 1) {
                    im_iconsuodan.setVisibility(View.VISIBLE);
                } else {
                    im_iconsuodan.setVisibility(View.GONE);
                }
                // An info_button other than "0" shows bt_0, which opens the contact dialog with
                // the row's getSellerView.
                if (menu.get(position).getButtonView().getInfo_button().equals("0")){
                    bt_0.setVisibility(View.GONE);
                }else {
                    bt_0.setVisibility(View.VISIBLE);
                    bt_0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Tosinfo(menu.get(position).getSellerView());
                        }
                    });
                }
                // angry_button "0" means the order can still be locked: the lock image is shown
                // and tapping asks for confirmation. Otherwise the already-locked image is shown and
                // tapping does nothing.
                if (menu.get(position).getButtonView().getAngry_button().equals("0")){
                    im_iconsuodan.setImageResource(R.mipmap.icon_suodan);
                    im_iconsuodan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Tos2(menu.get(position).getRow_id(), position, 0);
                        }
                    });
                }else {
                    im_iconsuodan.setImageResource(R.mipmap.icon_yisuo);
                    // Clearing the listener matters because a reused holder may still carry the
                    // lock listener from an earlier row.
                    im_iconsuodan.setOnClickListener(null);
                }
                // A cancel_button other than "0" shows bt_2, which opens IssueOrderActivity with
                // flag "0" and the row's cert as url. Request code 10010 makes onActivityResult
                // reload the list when that screen returns data.
                if (menu.get(position).getButtonView().getCancel_button().equals("0")){
                    bt_2.setVisibility(View.GONE);
                }else {
                    bt_2.setVisibility(View.VISIBLE);
                    bt_2.setText("查看截图");
                    bt_2.setBackgroundResource(R.mipmap.button_bg_tousupaidan);
                    bt_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MydealListActivity.this, IssueOrderActivity.class);
                            intent.putExtra("row_id", menu.get(position).getRow_id());
                            intent.putExtra("flag", "0");
                            intent.putExtra("typeuser", "0");
                            intent.putExtra("url", menu.get(position).getCert());
                            startActivityForResult(intent, 10010);
                        }
                    });
                }
                // sure_button controls bt_3 on both sides. Side 0 opens IssueOrderActivity with
                // flag "1" and an empty url; side 1 asks for confirmation through Tos3 and then
                // calls order_sure.
                if (category == 0) {
                    bt_3.setText("上传截图");
                    bt_3.setBackgroundResource(R.mipmap.button_bg_suodan);
                    if (menu.get(position).getButtonView().getSure_button().equals("0")){
                        bt_3.setVisibility(View.GONE);
                    }else {
                        bt_3.setVisibility(View.VISIBLE);
                        bt_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MydealListActivity.this, IssueOrderActivity.class);
                                intent.putExtra("row_id", menu.get(position).getRow_id());
                                intent.putExtra("flag", "1");
                                intent.putExtra("url", "");
                                intent.putExtra("typeuser", "0");
                                startActivityForResult(intent, 10010);
                            }
                        });
                    }
                } else {
                    bt_3.setText("确认收款");
                    bt_3.setBackgroundResource(R.mipmap.button_bg_suodan);
                    if (menu.get(position).getButtonView().getSure_button().equals("0")){
                        bt_3.setVisibility(View.GONE);
                    }else {
                        bt_3.setVisibility(View.VISIBLE);
                        bt_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Tos3(menu.get(position).getRow_id(), position);
                            }
                        });
                    }
                }
            }else {
                // Any other tab hides the lock image and the whole bottom bar, so the row offers
                // no actions.
                im_iconsuodan.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reached through the injector's listeners for these six ids. Side and tab taps restyle their
     * controls, set category or typenum, and reload. The field must be set before onRefresh
     * because sellerAdd reads it while building the request.
     */
    @OnClick({R.id.back, R.id.ll1, R.id.ll2,R.id.tv_btm1, R.id.tv_btm2, R.id.tv_btm3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // back only closes the screen; a request still in flight can answer after this,
                // which the list error handler allows for with its null check.
                finish();
                break;
            case R.id.ll1:
                mairu.setTextColor(Color.BLACK);
                maichu.setTextColor(0xff878787);
                imLine1.setImageResource(R.mipmap.icon_goumai_selected);
                imLine2.setImageResource(R.mipmap.icon_chushou);
                category = 0;
                onRefresh();
                break;
            case R.id.ll2:
                mairu.setTextColor(0xff878787);
                maichu.setTextColor(Color.BLACK);
                imLine1.setImageResource(R.mipmap.icon_goumai);
                imLine2.setImageResource(R.mipmap.icon_chushou_selected);
                category = 1;
                onRefresh();
                break;
            case R.id.tv_btm1:
                tvBtm1.setTextColor(Color.WHITE);
                tvBtm2.setTextColor(0xff545454);
                tvBtm3.setTextColor(0xff545454);
                typenum = 0;
                tvBtm1.setBackgroundResource(R.mipmap.bg_tab_selected);
                tvBtm2.setBackgroundResource(R.mipmap.bg_tab_unselected);
                tvBtm3.setBackgroundResource(R.mipmap.bg_tab_unselected);
                onRefresh();
                break;
            case R.id.tv_btm2:
                tvBtm1.setTextColor(0xff545454);
                tvBtm2.setTextColor(Color.WHITE);
                tvBtm3.setTextColor(0xff545454);
                tvBtm2.setBackgroundResource(R.mipmap.bg_tab_selected);
                tvBtm1.setBackgroundResource(R.mipmap.bg_tab_unselected);
                tvBtm3.setBackgroundResource(R.mipmap.bg_tab_unselected);
                typenum=1;
                onRefresh();
                break;
            case R.id.tv_btm3:
                tvBtm1.setTextColor(0xff545454);
                tvBtm2.setTextColor(0xff545454);
                tvBtm3.setTextColor(Color.WHITE);
                tvBtm3.setBackgroundResource(R.mipmap.bg_tab_selected);
                tvBtm2.setBackgroundResource(R.mipmap.bg_tab_unselected);
                tvBtm1.setBackgroundResource(R.mipmap.bg_tab_unselected);
                typenum=2;
                onRefresh();
                break;
        }
    }


    /**
     * Shows sellerView's details in a dialog that closes only through its close image, so
     * sellerView must not be null. Each copy button puts the current text of one field on the
     * clipboard: bt_c1name the name, bt_phone the phone, and bt_c1 to bt_c5 the fields tv_aliid,
     * tv_wchatid, tv_ylname, tv_yl_shop and tv_yl_id in that order.
     */
    public void Tosinfo(sellerViewbean sellerView) {
        final Dialog dl = new Dialog(this, R.style.dialog);
        final View view = LayoutInflater.from(this).inflate(R.layout.userinfolayout, null);
        ImageView close = (ImageView) view.findViewById(R.id.Im_missnie);
        tv_aliid = (TextView) view.findViewById(R.id.tv_aliid);
        tv_wchatid = (TextView) view.findViewById(R.id.tv_wchatid);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_ylname = (TextView) view.findViewById(R.id.tv_ylname);
        tv_yl_shop = (TextView) view.findViewById(R.id.tv_yl_shop);
        tv_yl_id = (TextView) view.findViewById(R.id.tv_yl_id);
        tv_nikname = (TextView) view.findViewById(R.id.tv_nikname);
        Button bt_c1name = (Button) view.findViewById(R.id.bt_c1name);
        Button bt_phone = (Button) view.findViewById(R.id.bt_phone);
        Button bt_c1 = (Button) view.findViewById(R.id.bt_c1);
        Button bt_c2 = (Button) view.findViewById(R.id.bt_c2);
        Button bt_c3 = (Button) view.findViewById(R.id.bt_c3);
        Button bt_c4 = (Button) view.findViewById(R.id.bt_c4);
        Button bt_c5 = (Button) view.findViewById(R.id.bt_c5);
        tv_aliid.setText(sellerView.getAlipay_no());
        tv_wchatid.setText(sellerView.getWechat_no());
        tv_ylname.setText(sellerView.getBank_name());
        tv_yl_shop.setText(sellerView.getBank_open());
        tv_yl_id.setText(sellerView.getBank_no());
        tv_nikname.setText(sellerView.getTruename());
        tv_phone.setText(sellerView.getPhone());

        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        dl.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.dismiss();
            }
        });
        bt_c1name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy reads the text view rather than sellerView, so it takes exactly what
                // the dialog shows. The text views are activity fields that the latest Tosinfo
                // call assigned.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_nikname.getText().toString());
                toastLong("复制成功");
            }
        });
        bt_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_phone.getText().toString());
                toastLong("复制成功");
            }
        });
        bt_c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_aliid.getText().toString());
                toastLong("复制成功");
            }
        });
        bt_c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_wchatid.getText().toString());
                toastLong("复制成功");
            }
        });
        bt_c3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_ylname.getText().toString());
                toastLong("复制成功");
            }
        });
        bt_c4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_yl_shop.getText().toString());
                toastLong("复制成功");
            }
        });
        bt_c5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_yl_id.getText().toString());
                toastLong("复制成功");
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent skips the reload even for request 10010.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Only 10010, the code used for IssueOrderActivity from bt_2 and bt_3, reloads the
            // list; other request codes are ignored.
            case 10010:
                onRefresh();
                break;
        }
    }
}
