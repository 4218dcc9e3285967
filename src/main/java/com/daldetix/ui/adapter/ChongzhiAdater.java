/*
 * Turns an array of amount strings into single-choice rows. setdata moves the highlight and
 * redraws. getView reuses recycled rows through a ViewHolder stored in the row's tag. It paints
 * the selected row with white text on one background and every other row with purple text on
 * another.
 */
package com.daldetix.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldetix.R;

/**
 * Lists the amounts; row selectedPosition is drawn selected, row 0 by default.
 */
public class ChongzhiAdater extends BaseAdapter {
    private Context mContext;
    private String[] amounts;
    private LayoutInflater inflater;
    /**
     * Not range-checked, so a value outside the array highlights no row.
     */
    private int selectedPosition = 0;

    public ChongzhiAdater(Context mContext, String[] amounts) {
        this.mContext = mContext;
        this.amounts = amounts;
        inflater = LayoutInflater.from(mContext);
    }

    public void setdata(int position) {

        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return amounts.length;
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
            convertView = inflater.inflate(R.layout.activity_chongzhi_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Amounts are shown as given, e.g. "50" becomes 50元. The array is read directly because
        // getItem returns null.
        holder.tvTelte.setText(amounts[position]+"元");

        // Both branches set text colour and background, so a reused row never keeps the previous
        // row's selection look.
        if (selectedPosition == position) {
            holder.tvTelte.setTextColor(Color.WHITE);
            holder.llitem.setBackgroundResource(R.drawable.chongzhibtm2);
        } else {
            holder.tvTelte.setTextColor(0xff5e5be8);
            holder.llitem.setBackgroundResource(R.drawable.chongzhibtm1);
        }


        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_telte)
        TextView tvTelte;
        @InjectView(R.id.llitem)
        LinearLayout llitem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
