/*
 * Adapter for the depot picker, where each SaveOrderL row shows the depot's name and address.
 * getItem returns the SaveOrderL itself so that a click handler can read its id or user.
 */
package com.pritetor.decxsm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritetor.decxsm.R;

import java.util.List;

/**
 * 选择仓库的适配器
 */
public class SaveOrderAdapter extends BaseAdapter {

    private Context context;
    private List<SaveOrderL> list;

    public SaveOrderAdapter(Context context, List<SaveOrderL> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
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
        ViewHolder holder;
        if (null == convertView) {
            // Inflated with no parent, so the layout parameters of the row XML's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_save_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SaveOrderL depot = list.get(position);
        holder.tv_name.setText(depot.getDepot_name());
        // These fields come from Gson and may be null; setText then shows an empty text.
        holder.tv_addr.setText(depot.getDepot_addr());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_addr;

        ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name_item_save_order);
            tv_addr = (TextView) view.findViewById(R.id.tv_addr_item_save_order);
        }
    }
}
