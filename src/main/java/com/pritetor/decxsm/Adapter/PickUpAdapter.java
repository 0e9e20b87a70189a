/*
 * Adapter for the drivers already chosen for a pick-up, showing name, phone and plate for each
 * Driver. It inflates the same item_pick_driver layout and ids as PickDriverAdapter, but it reads
 * Driver rather than PickDetail.DriverEntity. It has no checkbox, so selection is not changed
 * here.
 */
package com.pritetor.decxsm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.bean.Driver;

import java.util.List;

/**
 * 提货时已选司机的适配器
 */
public class PickUpAdapter extends BaseAdapter {

    private List<Driver> list;
    private Context context;

    public PickUpAdapter(List<Driver> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pick_driver, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Driver driver = list.get(position);
        // Driver exposes the name as getUser_name, where DriverEntity uses getName.
        holder.tv_name.setText(driver.getUser_name());
        holder.tv_phone.setText(driver.getPhone());
        holder.tv_car.setText(driver.getCar_code());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_phone, tv_car;

        ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name_item_pick_driver);
            // tv_phone is bound to the view whose id is the layout's tel id.
            tv_phone = (TextView) view.findViewById(R.id.tv_tel_item_pick_driver);
            tv_car = (TextView) view.findViewById(R.id.tv_car_item_pick_driver);
        }
    }
}
