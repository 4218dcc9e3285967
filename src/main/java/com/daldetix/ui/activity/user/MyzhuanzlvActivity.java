/*
 * Shows a paged list of orders that the user filters with two tab labels (typenum 0 or 1) and two
 * side labels (category 0 or 1), and lets them act on each order. initView wires the swipe
 * refresh, the wrapped RecycleAdapter and load-more, then calls onRefresh. Both onRefresh and
 * load-more go through sellerAdd, which signs a request carrying page, type and category and
 * appends the reply to the adapter. The fields typenum, category, mCurrentCounter and
 * mRefreshCounter are read both when a request is sent and in its callbacks, so a click must
 * change them before it calls onRefresh. Row buttons open a confirmation dialog that posts to the
 * server and refreshes on success, or start IssueOrderActivity with request code 10010, whose
 * result also triggers a refresh.
 */
package com.daldetix.ui.activity.user;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class MyzhuanzlvActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the rows and is wrapped by mLuRecyclerViewAdapter, so data changes go through
     * recycleAdapter while change notifications go through the wrapper.
     */
    RecycleAdapter recycleAdapter;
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

    /**
     * Page index sent as "page". onRefresh resets it to 0, and each load-more raises it by one; a
     * failed load-more lowers it again. For example, a failed request for page 2 puts it back to
     * 1, so the next scroll asks for page 2 again.
     */
    private int mCurrentCounter = 0;
    // Counts refreshes, so a reply to a request sent before the latest tab or side switch is dropped.
    private int mRefreshCounter = 0;
    /**
     * Either 0 or 1, set by the side labels. It is sent with each list request and read by
     * onBindItemHolder to choose the lock icon and the third button of a row.
     */
    private int category = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Either 0 or 1, set by the tab labels and sent as "type". When it is not 0, rows hide their
     * lock icon and button bar.
     */
    public int typenum = 0;
    /**
     * Holds only the last page received, while the accumulated rows live in the adapter after
     * addAll.
     */
    private List<orderlistbean> list = new ArrayList<>();


    /**
     * Text views of the info dialog, reassigned every time Tosinfo opens one. The copy buttons
     * read their text when clicked.
     */
    TextView tv_ylname;
    TextView tv_yl_id;
    TextView tv_yl_shop;
    TextView tv_aliid;
    TextView tv_wchatid;
    TextView tv_nikname;
    TextView tv_phone;

    @Override
    public void initView() {
        if (swipeRefreshLayout != null) {
            // Lets the spinner travel from the top edge to 48dp below it.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        // The adapter has to exist before the onRefresh call at the end, because onRefresh calls
        // recycleAdapter.clear().
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter=new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");

        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before sellerAdd so the request carries the next index. Type 1
                // marks the request as an append, which steps the page back if it fails.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });
        // Loads page 0 at startup through the same path as a pull-down.
        onRefresh();

    }

    @Override
    public void initData() {

    }


    @Override
    public void onRefresh() {
        // Resets to page 0, raises the refresh generation, turns on both spinners and empties the
        // adapter before requesting. Example: switching category while page 0 is still loading
        // moves mRefreshCounter from 1 to 2, so the reply that captured 1 is ignored.
        mCurrentCounter = 0;
        mRefreshCounter++;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);
    }

    /**
     * Type 0 is a fresh load and type 1 an appended page; only the failure paths treat them
     * differently.
     */
    private void sellerAdd(final int type) {
        String time = MyTimeUtils.getStringDate();
        // Both maps are TreeMaps, so Gson serializes the keys of requestParam in sorted order, and
        // the signed string comes out the same for the same values.
        SortedMap<String, Object> map = new TreeMap<>();
        SortedMap<String, Object> requestParam = new TreeMap<>();
        requestParam.put("page", mCurrentCounter);
        requestParam.put("type", typenum);
        requestParam.put("category", category);
        map.put("createTime", time);
        // encrypt runs before signing, so the signed JSON is whatever requestParam holds after
        // that call.
        GlobalParams.encrypt(requestParam, map);
        // The sign is the MD5 of the time string followed by the JSON of requestParam, and the
        // same time value is also put into map as createTime.
        String signStr =  time + new Gson().toJson(requestParam);
        String sign = MD5.getMD5Str(signStr);
        map.put("sign", sign);
        // Captures the refresh generation at send time; both callbacks compare it with the current
        // mRefreshCounter.
        final int refresh = mRefreshCounter;
        new RxHttp<BaseListResult<orderlistbean>>().send(ApiManager.getService().rowFastlist(map), new Response<BaseListResult<orderlistbean>>(MyzhuanzlvActivity.this, false, "") {

            @Override
            public void onNext(BaseListResult<orderlistbean> result) {
                super.onNext(result);
                if (refresh != mRefreshCounter) {
                    return;
                }
                // Only response "0" adds rows. Every branch calls refreshComplete(10) and
                // setRefreshing(false) so that neither spinner stays on.
                if (result.response.toString().equals("0")) {
                    list = result.data;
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
                } else if(result.response.toString().equals("40000")){
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                }else if(result.response.toString().equals("90000")){
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                } else{
                    if (type == 1) mCurrentCounter--;
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Skips the UI reset when recyclerview is already null, or when a newer refresh
                // has taken over the spinners.
                if (null != recyclerview && refresh == mRefreshCounter) {
                    if (type == 1) mCurrentCounter--;
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_myzhuanzlv;
    }

    @OnClick({R.id.tv_btm2, R.id.tv_btm3, R.id.mairu, R.id.maichu, R.id.back})
    public void onViewClicked(View view) {
        // A tab or side click sets its field before calling onRefresh, because sellerAdd reads
        // typenum and category while building the request. The colors and dividers of the pair are
        // swapped to mark the selection.
        switch (view.getId()) {
            case R.id.tv_btm2:
                tvBtm2.setTextColor(Color.BLACK);
                tvBtm3.setTextColor(Color.GRAY);
                typenum = 0;
                onRefresh();
                break;
            case R.id.tv_btm3:
                tvBtm2.setTextColor(Color.GRAY);
                tvBtm3.setTextColor(Color.BLACK);
                typenum = 1;
                onRefresh();
                break;
            case R.id.mairu:
                mairu.setTextColor(Color.BLACK);
                maichu.setTextColor(0xff878787);
                imLine1.setVisibility(View.VISIBLE);
                imLine2.setVisibility(View.GONE);
                category = 0;
                onRefresh();
                break;
            case R.id.maichu:
                mairu.setTextColor(0xff878787);
                maichu.setTextColor(Color.BLACK);
                imLine1.setVisibility(View.GONE);
                imLine2.setVisibility(View.VISIBLE);
                category = 1;
                onRefresh();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Binds one order per row from ListBaseAdapter's data list. Each row's listeners capture the
     * bound position and index into menu at click time.
     */
    public class RecycleAdapter extends ListBaseAdapter<orderlistbean> {
        private Context context;
        private List<orderlistbean> menu = new ArrayList<>();

      @Override
        public int getLayoutId() {
            return R.layout.activity_deallistitem;
        }

        public RecycleAdapter(Context context) {
            super(context);
            this.context=context;
        }
        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
          // Re-reads the adapter's current list on every bind, so the click listeners below index
          // into whichever list is current when they run.
          menu=getDataList();
          final Button btn1 = holder.getView(R.id.bt_1);
          final Button btn2 = holder.getView(R.id.bt_2);
          final Button btn3 = holder.getView(R.id.bt_3);
          final Button btn0 = holder.getView(R.id.bt_0);
          final ImageView imsuo = holder.getView(R.id.Im_iconsuodan);
          final TextView tv_num = holder.getView(R.id.tv_ordernum);
          final TextView tv_time = holder.getView(R.id.tv_time);
          final TextView tv_total = holder.getView(R.id.tv_orderdanjia);
          final LinearLayout rl_bottom = holder.getView(R.id.rl_bottom);
          tv_num.setText(menu.get(position).getNum());
          tv_total.setText(menu.get(position).getTotal());
          tv_time.setText(menu.get(position).getCreatetime());
          // Row actions exist only when typenum is 0; otherwise the icon and the button bar are
          // hidden. Holders are reused, so every branch sets visibility explicitly rather than
          // relying on the previous row.
          if (typenum == 0) {
              rl_bottom.setVisibility(View.VISIBLE);
              if (category == 1){     //出售
                  imsuo.setVisibility(View.VISIBLE);
              }else{
                  imsuo.setVisibility(View.GONE);
              }
              // Each ButtonView flag is compared with "0": "0" hides that action, and any other
              // value shows it.
              if(menu.get(position).getButtonView().getInfo_button().equals("0")){       //对方信息
                  btn1.setVisibility(View.GONE);
              }else {
                  btn1.setVisibility(View.VISIBLE);
                  btn1.setText("对方信息");
                  btn1.setBackgroundResource(R.mipmap.button_bg_duifangxinxi);
                  btn1.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          Tosinfo(menu.get(position).getSellerView());
                      }
                  });
              }
              // When the angry flag is "0", the lock icon is clickable and opens the Tos2 dialog;
              // otherwise it shows the other icon. Clearing the listener keeps a recycled holder
              // from keeping a previous row's handler.
              if(menu.get(position).getButtonView().getAngry_button().equals("0")){
                  imsuo.setImageResource(R.mipmap.icon_suodan);
                  imsuo.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          Tos2(menu.get(position).getRowfast_id(), position, 0);
                      }
                  });
              }else {
                  imsuo.setImageResource(R.mipmap.icon_yisuo);
                  imsuo.setOnClickListener(null);
              }

              if(menu.get(position).getButtonView().getCancel_button().equals("0")){     //查看截图
                  btn2.setVisibility(View.GONE);
              }else {
                  btn2.setVisibility(View.VISIBLE);
                  btn2.setText("查看截图");
                  btn2.setBackgroundResource(R.mipmap.button_bg_tousupaidan);
                  btn2.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          // Opens IssueOrderActivity with the row's row_id, flag "0" and its cert
                          // as url. Request code 10010 makes onActivityResult refresh the list
                          // when a data intent comes back.
                          Intent intent = new Intent(context, IssueOrderActivity.class);
                          intent.putExtra("row_id", menu.get(position).getRow_id());
                          intent.putExtra("flag","0");
                          intent.putExtra("typeuser","1");
                          intent.putExtra("url", menu.get(position).getCert());
                          startActivityForResult(intent, 10010);
                      }
                  });
              }
              // The label and action of the third button depend on category. Category 0 opens
              // IssueOrderActivity with flag "2" and rowfast_id, while any other category opens
              // the Tos3 dialog.
              if (category == 0){   //买入
                  btn3.setText("上传截图");
                  btn3.setBackgroundResource(R.mipmap.button_bg_suodan);
                  if(menu.get(position).getButtonView().getSure_button().equals("0")){
                      btn3.setVisibility(View.GONE);
                  }else {
                      btn3.setVisibility(View.VISIBLE);
                      btn3.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                              Intent intent = new Intent(context, IssueOrderActivity.class);
                              intent.putExtra("row_id", menu.get(position).getRowfast_id());
                              intent.putExtra("flag","2");
                              intent.putExtra("typeuser","1");
                              startActivityForResult(intent, 10010);
                          }
                      });
                  }
              }else {               //卖出
                  btn3.setText("确认收款");
                  btn3.setBackgroundResource(R.mipmap.button_bg_suodan);
                  if(menu.get(position).getButtonView().getSure_button().equals("0")){
                      btn3.setVisibility(View.GONE);
                  }else {
                      btn3.setVisibility(View.VISIBLE);
                      btn3.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                              Tos3(menu.get(position).getRowfast_id(), position);
                          }
                      });
                  }
              }
          }else{
              imsuo.setVisibility(View.GONE);
              rl_bottom.setVisibility(View.GONE);
          }
        }
    }

    /**
     * Shows a modal dialog that touching outside cannot dismiss. Only the confirm button posts
     * order_angry for row_id; cancel just closes the dialog.
     */
    public void Tos2(final String row_id, final int post, int flag) {
        final Dialog dl = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.tologin, null);
        TextView quedingmairu = view.findViewById(R.id.commit);
        TextView textView = view.findViewById(R.id.tv_message);
        TextView buttonquxiao = view.findViewById(R.id.qchu);
        textView.setText("                   您确定投诉卖家吗？                   ");
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        dl.show();
        buttonquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        quedingmairu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
                order_angry(row_id, post);
            }
        });
    }

    /**
     * Signs rowfast_id the same way sellerAdd signs its parameters and posts it. Success shows a
     * toast and reloads from page 0, so the row gets fresh button flags.
     */
    private void order_angry(String id,int post) {
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, Object> map = new TreeMap<>();
        SortedMap<String, Object> requestParam = new TreeMap<>();
        requestParam.put("rowfast_id", id);
        map.put("createTime", time);
        GlobalParams.encrypt(requestParam, map);
        String signStr = time + new Gson().toJson(requestParam);
        String sign = MD5.getMD5Str(signStr);
        map.put("sign", sign);
        new RxHttp<BaseResult>().send(ApiManager.getService().order_angry2(map), new Response<BaseResult>(MyzhuanzlvActivity.this, true, "") {
            @Override
            public void onNext(BaseResult result) {
                super.onNext(result);
                if (result.response.toString().equals("0")) {
                    //刷新接口
                    toastLong("提交成功");
                    onRefresh();
                }  else if(result.response.toString().equals("40000")){
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                }else if(result.response.toString().equals("90000")){
                } else {
                    toastLong(result.desc + "");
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
     * Uses the same dialog layout as Tos2 with a different prompt; confirming calls order_sure for
     * row_id.
     */
    public void Tos3(final String row_id, final int position) {
        final Dialog dl = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.tologin, null);
        TextView quedingmairu = view.findViewById(R.id.commit);
        TextView textView = view.findViewById(R.id.tv_message);
        TextView buttonquxiao = view.findViewById(R.id.qchu);
        textView.setText("                   是否确认打款？                   ");
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        dl.show();
        buttonquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        quedingmairu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
                order_sure(row_id, position);
            }
        });
    }

    /**
     * Signs and posts rowfast_id like order_angry, but to rowFast_sure. Success refreshes before
     * showing the toast, while an error only prints the stack trace and leaves the list as it is.
     */
    private void order_sure(String id, int post) {
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, Object> map = new TreeMap<>();
        SortedMap<String, Object> requestParam = new TreeMap<>();
        requestParam.put("rowfast_id", id);
        map.put("createTime", time);
        GlobalParams.encrypt(requestParam, map);
        String signStr = time + new Gson().toJson(requestParam);
        String sign = MD5.getMD5Str(signStr);
        map.put("sign", sign);
        new RxHttp<BaseResult>().send(ApiManager.getService().rowFast_sure(map), new Response<BaseResult>(MyzhuanzlvActivity.this, true, "") {
            @Override
            public void onNext(BaseResult result) {
                super.onNext(result);
                if (result.response.toString().equals("0")) {
                    onRefresh();
                    toastLong("操作成功");
                }else if(result.response.toString().equals("40000")){
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("walletc");
                    intent.setComponent(new ComponentName("com.daldetix", "com.daldetix.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                }else if(result.response.toString().equals("90000")){
                } else {
                    toastLong(result.desc + "");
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
     * Shows the details held in sellerView in a dialog, and each copy button puts the current text
     * of its view on the clipboard.
     */
    public void Tosinfo(sellerViewbean sellerView) {
        final Dialog dl = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.userinfolayout, null);
        ImageView Im_missnie = view.findViewById(R.id.Im_missnie);
        // These are fields rather than locals, so the copy listeners read them at click time;
        // opening another dialog points them at the newest views.
        tv_aliid = view.findViewById(R.id.tv_aliid);
        tv_wchatid = view.findViewById(R.id.tv_wchatid);
        tv_ylname = view.findViewById(R.id.tv_ylname);
        tv_yl_shop = view.findViewById(R.id.tv_yl_shop);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_yl_id = view.findViewById(R.id.tv_yl_id);
        tv_nikname = view.findViewById(R.id.tv_nikname);
        Button bt_phone = view.findViewById(R.id.bt_phone);
        Button bt_name = view.findViewById(R.id.bt_c1name);
        Button bt_b1 = view.findViewById(R.id.bt_c1);
        Button bt_b2 = view.findViewById(R.id.bt_c2);
        Button bt_b3 = view.findViewById(R.id.bt_c3);
        Button bt_b4 = view.findViewById(R.id.bt_c4);
        Button bt_b5 = view.findViewById(R.id.bt_c5);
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

        Im_missnie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        bt_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is android.content.ClipboardManager, whose setText takes the text directly.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_phone.getText().toString());
                toastLong("复制成功");
            }
        });
        bt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_nikname.getText().toString());
                toastLong("复制成功");
            }
        });
        bt_b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_aliid.getText().toString());
                toastLong("复制成功");
            }
        });
        bt_b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_wchatid.getText().toString());
                toastLong("复制成功");
            }
        });
        bt_b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_ylname.getText().toString());
                toastLong("复制成功");
            }
        });
        bt_b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_yl_shop.getText().toString());
                toastLong("复制成功");
            }
        });
        bt_b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_yl_id.getText().toString());
                toastLong("复制成功");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        if (requestCode == 10010) { //刷新接口
            onRefresh();
        }
    }
}
