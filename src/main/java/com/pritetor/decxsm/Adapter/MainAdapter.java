package com.pritetor.decxsm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.XBitmap;
import com.pritetor.decxsm.bean.Main;

import java.util.List;

/**
 * 仓单列表的适配器
 */
public class MainAdapter extends BaseAdapter {

    private Context context;
    private List<Main> list;

    public MainAdapter(Context context, List<Main> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Main main = list.get(position);
        holder.tv_bianhao.setText(main.getList_id());
        holder.tv_time.setText(main.getTime());
        holder.tv_name.setText(main.getName());
        holder.tv_weight.setText(main.getWeight() + "吨");
        XBitmap.displayImage(holder.iv_pic, main.getPic());
        //  审核状态   0 审核中, 1 审核通过. 2 审核未通过
        switch (main.getState()) {
            case 0:
                holder.iv_state.setImageResource(R.drawable.iv_check_pending);
                break;
            case 1:
                holder.iv_state.setImageResource(R.drawable.iv_check_pass);
                break;
            case 2:
                holder.iv_state.setImageResource(R.drawable.iv_check_failed);
                break;
        }
        return convertView;
    }

    class ViewHolder {
        //仓单编号
        TextView tv_bianhao;
        //时间
        TextView tv_time;
        //品种
        TextView tv_name;
        //重量
        TextView tv_weight;
        //图片
        ImageView iv_pic;
        //审核状态
        ImageView iv_state;

        ViewHolder(View view) {
            tv_bianhao = (TextView) view.findViewById(R.id.tv_bianhao_item_main);
            tv_time = (TextView) view.findViewById(R.id.tv_time_item_main);
            tv_name = (TextView) view.findViewById(R.id.tv_name_item_main);
            tv_weight = (TextView) view.findViewById(R.id.tv_weight_item_main);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic_item_main);
            iv_state = (ImageView) view.findViewById(R.id.iv_state_item_main);
        }
    }
}
