/*
 * Lists price-detail rows from a PriceItem list, one tagged ViewHolder per row view. getView
 * writes each item's date, sum, quantity and unit price into the row, with a yen sign added to the
 * money fields, and a fixed remark.
 */
package com.pritetor.decxsm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.bean.PriceItem;

import java.util.List;

/**
 * Unlike PickListAdapter, getItem here returns the real row and getItemId returns the position.
 */
public class PriceDetailAdapter extends BaseAdapter {

    private Context context;
    private List<PriceItem> list;

    public PriceDetailAdapter(Context context, List<PriceItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never reached with a null list.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created and tagged only for a newly inflated row; a recycled row reuses
        // the holder kept in its tag.
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_price_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PriceItem item = list.get(position);
        holder.tv_time.setText(item.getDate());
        holder.tv_sum.setText("¥" + item.getSum());
        holder.tv_num.setText(item.getNum());
        holder.tv_price.setText("¥" + item.getPrice());
        // Every row shows 无 (none) as its remark, whatever the item holds.
        holder.tv_remark.setText("无");
        return convertView;
    }

    /**
     * Looks up the five row text views once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    class ViewHolder {
        TextView tv_time, tv_sum, tv_num, tv_price, tv_remark;

        ViewHolder(View view) {
            tv_time = (TextView) view.findViewById(R.id.price_detail_time);
            tv_sum = (TextView) view.findViewById(R.id.price_detail_sum);
            tv_num = (TextView) view.findViewById(R.id.price_detail_num);
            tv_price = (TextView) view.findViewById(R.id.price_detail_price);
            tv_remark = (TextView) view.findViewById(R.id.price_detail_remark);
        }
    }
}
