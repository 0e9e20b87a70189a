/*
 * Shows warehouse receipt entries through the base recycler adapter, one row per Main item; the
 * base class handles the header, footer, empty row and clicks. onBindChildViewHolder receives a
 * list index already corrected for a header and fills each text and image view from that entry.
 */
package com.pritetor.decxsm.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.XBitmap;
import com.pritetor.decxsm.bean.Main;

public class HomeAdapter extends BaseRecyclerViewAdapter<Main, HomeAdapter.ViewHolder> {
    @Override
    public ViewHolder showHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int position) {
        Main main = baseList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_bianhao_main_lv.setText(main.getGetlist_id());
        viewHolder.tv_time_main_lv.setText(main.getTime());
        viewHolder.tv_name_main_lv.setText(main.getName());
        viewHolder.tv_price_main_lv.setText("入库重量：" + main.getWeight()+"吨");
        // Type 1 is shown as "合约仓单", and every other type falls back to "普通仓单".
        if (main.getType() == 1) {
            viewHolder.tv_type.setText("合约仓单");
        } else {
            viewHolder.tv_type.setText("普通仓单");
        }
        XBitmap.displayImage(viewHolder.iv_main_lv, main.getPic());
        // States 0 and 2 get red text and state 1 gets green, using the activity captured when the
        // holder was created; any other state leaves the state text and color as they were.
        if (main.getState() == 0) {
            viewHolder.tv_state_main_lv.setTextColor(activity.getResources().getColor(R.color.red_c91014));
            viewHolder.tv_state_main_lv.setText("审核中");
        } else if (main.getState() == 1) {
            viewHolder.tv_state_main_lv.setTextColor(activity.getResources().getColor(R.color.green_356600));
            viewHolder.tv_state_main_lv.setText("审核通过");
        } else if (main.getState() == 2) {
            viewHolder.tv_state_main_lv.setTextColor(activity.getResources().getColor(R.color.red_c91014));
            viewHolder.tv_state_main_lv.setText("审核失败");
        }

    }

    @Override
    public int showLayoutId() {
        // Item layout that the base class inflates for every item row.
        return R.layout.layotu_main_lv;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        //仓单编号
        TextView tv_bianhao_main_lv;
        //  时间
        TextView tv_time_main_lv;
        //品种名称
        TextView tv_name_main_lv;
        //  入库重量
        TextView tv_price_main_lv;
        ImageView iv_main_lv;
        //仓单审核状态
        TextView tv_state_main_lv,tv_type;

        public ViewHolder(View view) {
            super(view);
            tv_bianhao_main_lv = (TextView) view.findViewById(R.id.tv_bianhao_main_lv);
            tv_time_main_lv = (TextView) view.findViewById(R.id.tv_time_main_lv);
            tv_name_main_lv = (TextView) view.findViewById(R.id.tv_name_main_lv);
            tv_price_main_lv = (TextView) view.findViewById(R.id.tv_price_main_lv);
            iv_main_lv = (ImageView) view.findViewById(R.id.iv_main_lv);
            tv_state_main_lv = (TextView) view.findViewById(R.id.tv_state_main_lv);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
        }
    }
}
