/*
 * Adapter for the shipping company picker, one text row per Ship showing its name; getItem gives
 * the Ship back to click handlers.
 */
package com.pritetor.decxsm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.bean.Ship;

import java.util.List;

/**
 * 船运公司的适配器
 */
public class ShipAdapter extends BaseAdapter {

    private Context context;
    private List<Ship> list;

    public ShipAdapter(Context context, List<Ship> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ship, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the name is shown; no other Ship field is read here.
        holder.tv_name.setText(list.get(position).getShip_name());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;

        ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name_item_ship);
        }
    }
}
