/*
 * List adapter for drivers, where each row shows name, phone, plate and ID number with a checkbox.
 * The checked flag lives on each Driver rather than on the row, so it survives view recycling and
 * can be changed from outside. After a box changes, and on each notifyDataSetChanged, the adapter
 * counts the checked drivers over the whole list. It reports that total to the OnCheckedListener
 * when one is set.
 */
package com.pritetor.decxsm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.bean.Driver;

import java.util.List;

/**
 * 司机列表的适配器，每行可勾选
 */
public class DriverAdapter extends BaseAdapter {

    private List<Driver> list;
    private Context context;
    /**
     * Optional; while it is null no counts are reported.
     */
    private OnCheckedListener onCheckedListener;

    public DriverAdapter(List<Driver> list, Context context) {
        this.list = list;
        this.context = context;
    }

    //勾选数量变化的监听
    public interface OnCheckedListener {
        /**
         * The count covers every driver in the list, not only the visible rows.
         */
        void onChecked(int checkedCount);
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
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

    /**
     * Also reports the count, since select-all changes the flags and then calls this.
     */
    @Override
    public void notifyDataSetChanged() {
        // The rows are redrawn first and then the count is reported; both read the same flags.
        super.notifyDataSetChanged();
        checkedCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_driver, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Driver driver = list.get(position);
        holder.tv_name.setText(driver.getUser_name());
        holder.tv_phone.setText(driver.getPhone());
        holder.tv_car.setText("车牌号：" + driver.getCar_code());
        // A null ID number shows only the label; the other fields go to setText as they are.
        holder.tv_card.setText("身份证号：" + (driver.getCard_no() == null ? "" : driver.getCard_no()));
        // The old listener is removed first, so setting a recycled row's box does not change
        // the driver it showed before.
        holder.cb_driver.setOnCheckedChangeListener(null);
        holder.cb_driver.setChecked(driver.isChecked());
        holder.cb_driver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes to the final driver captured in this call, which is the one this row now
                // shows.
                driver.setChecked(isChecked);
                checkedCount();
            }
        });
        return convertView;
    }

    /**
     * Walks the whole list on each call; for example, three drivers with the first and third
     * checked report 2.
     */
    private void checkedCount() {
        if (onCheckedListener == null || list == null) {
            return;
        }
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                count++;
            }
        }
        onCheckedListener.onChecked(count);
    }

    class ViewHolder {
        CheckBox cb_driver;
        TextView tv_name, tv_phone, tv_car, tv_card;

        ViewHolder(View view) {
            cb_driver = (CheckBox) view.findViewById(R.id.cb_item_driver);
            tv_name = (TextView) view.findViewById(R.id.tv_name_item_driver);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone_item_driver);
            tv_car = (TextView) view.findViewById(R.id.tv_car_item_driver);
            tv_card = (TextView) view.findViewById(R.id.tv_card_item_driver);
        }
    }
}
