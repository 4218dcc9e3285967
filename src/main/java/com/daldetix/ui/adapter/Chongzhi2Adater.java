/*
 * Turns a list of rebate_listbean entries into single-choice rows, each labelled with its month
 * count and discount. Only the row whose index equals selectedPosition is highlighted. setdata
 * moves the highlight and triggers a redraw. getView then reuses recycled rows through the
 * ViewHolder kept in each row's tag, whose fields ButterKnife fills.
 */
package com.daldetix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldetix.R;
import com.daldetix.bean.rebate_listbean;

import java.util.List;

/**
 * Lists rebate options. Exactly one row, index selectedPosition, is drawn as selected;
 * selectedPosition starts at 0, so the first row is selected until setdata is called.
 */
public class Chongzhi2Adater extends BaseAdapter {
    private Context mContext;
    private List<rebate_listbean> order_rebates;
    private LayoutInflater inflater;
    /**
     * Not checked against getCount, so a negative or too-large value leaves every row
     * unhighlighted.
     */
    private int selectedPosition = 0;

    public Chongzhi2Adater(Context mContext, List<rebate_listbean> order_rebates) {
        this.mContext = mContext;
        this.order_rebates = order_rebates;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the new index, then redraws so each visible row recomputes its look in getView.
     */
    public void setdata(int position) {

        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return order_rebates.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_chongzhi2_item, null);
            holder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets a recycled convertView skip the id lookups on
            // later calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A rebate of exactly 1.0 gets the 原价 label. Any other rebate is scaled and truncated,
        // e.g. 0.5 gives (int)50.0 = 50 and shows 50折. A month count of 1 uses 直充 instead of N个月.
        if (order_rebates.get(position).getRebate() == 1.0)
        {
            if(order_rebates.get(position).getMonth()==1)  holder.tvTelte.setText("直充(原价)");
            else  holder.tvTelte.setText( order_rebates.get(position).getMonth()+"个月(原价)");
        }
        else
        {
            if(order_rebates.get(position).getMonth()==1)  holder.tvTelte.setText("直充("+(int)(100*order_rebates.get(position).getRebate())+"折)");
            else  holder.tvTelte.setText( order_rebates.get(position).getMonth()+"个月("+(int)(100*order_rebates.get(position).getRebate())+"折)");
        }


        // Both branches set text colour, icon visibility and background, because a recycled row
        // may still carry the other state.
        if (selectedPosition == position) {
            holder.tvTelte.setTextColor(0xff5e5be8);
            holder.imVis.setVisibility(View.VISIBLE);
            holder.llitem.setBackgroundResource(R.drawable.chongzhibtm1);
        } else {
            holder.tvTelte.setTextColor(0xff333333);
            holder.imVis.setVisibility(View.GONE);
            holder.llitem.setBackgroundResource(R.drawable.chongzhibtm3);
        }


        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_telte)
        TextView tvTelte;
        @InjectView(R.id.im_vis)
        ImageView imVis;
        @InjectView(R.id.llitem)
        FrameLayout llitem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
