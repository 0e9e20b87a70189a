/*
 * Shows pickup orders (提货单) in a list, one inflated row per PickList entry, reusing rows through a
 * tagged ViewHolder. getView writes codes, times, an image, the weight and a status into the row,
 * choosing either a payment flow or a pickup-permission status based on the order flag. Pay and
 * cancel taps go out through the SubOnclickListener set with setSubListener. A tap on the QR image
 * opens ErCodeActivity with that row's pickup code.
 */
package com.pritetor.decxsm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritetor.decxsm.Activity.ErCodeActivity;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.XBitmap;
import com.pritetor.decxsm.bean.PickList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 提货单的适配器
 */

public class PickListAdapter extends BaseAdapter {
    /**
     * The backing rows, held by reference as given; getCount and getView read it directly, so
     * changes to it show up only after the list is redrawn.
     */
    private List<PickList> list;
    private Context context;

    /**
     * Receives pay and cancel taps; set through setSubListener, and null until then.
     */
    private SubOnclickListener subOnclickListener;

    public PickListAdapter(List<PickList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * A null list counts as empty, so the ListView asks for no rows.
     */
    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    //创建一个监听
    public interface SubOnclickListener {
        /**
         * Called with the tapped pay view and the row position it was bound for.
         */
        void onPayClickListener(View view, int postion);

        void onCancelClickListener(View view, int postion);
    }

    /**
     * Returns null for every position; getView and the QR click read rows from list directly
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A new row is inflated and tagged with its holder only when convertView is null; a recycled
     * row brings its holder back through getTag, so every widget is rewritten below for the new
     * position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_my_cang_dan, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }
        PickList item = list.get(position);

        //提货码
        viewHolder.tvMa.setText("提货码:" + item.getGet_id());
        //提单号
        viewHolder.tvTidan.setText("提单号:" + item.getGetlist_id());
        //提货申请时间
        viewHolder.tvTimeTihuo.setText("申请时间:" + getDateToString(item.getGet_atime()));
        // Loads the small pickup-list picture through XBitmap, which shows the placeholder
        // drawable while loading and if loading fails.
        String getlistpicSmall = item.getGetlist_pic_small();
        XBitmap.displayImage(viewHolder.iv, getlistpicSmall);
        String goods_type = item.getGoods_type();
        // Combines the goods type and weight, for example type "steel" with weight 20 gives
        // "steel(X20吨)".
        viewHolder.tvName.setText(goods_type + "(X" + item.getGet_weight() + "吨)");

        //剩余数量
        viewHolder.tv_weight.setText("剩余数量:" + item.getGet_weight_remain() + "吨");

        // An order flag of "1" marks a payable order, whose label and pay area follow order_state;
        // any other flag hides the pay area and labels the row from isget.
        if (item.getOrder().equals("1")) {
            String order_state = item.getOrder_state();
            // "notpay" is the only state that shows the pay and cancel buttons and fills the store
            // fee; "success" and "reject" hide them along with the pay area.
            switch (order_state) {
                case "success":
                    viewHolder.tvType.setText("完成");
                    viewHolder.tvPay.setVisibility(View.GONE);
                    viewHolder.tvCancel.setVisibility(View.GONE);
                    viewHolder.rlOnlinePay.setVisibility(View.GONE);
                    break;
                case "notpay":
                    viewHolder.tvType.setText("未支付");
                    viewHolder.tvPay.setVisibility(View.VISIBLE);
                    viewHolder.tvCancel.setVisibility(View.VISIBLE);
                    viewHolder.tvStoreMoney.setText("¥" + item.getDepot_price());
                    viewHolder.rlOnlinePay.setVisibility(View.VISIBLE);
                    break;
                case "reject":
                    viewHolder.tvType.setText("取消");
                    viewHolder.tvPay.setVisibility(View.GONE);
                    viewHolder.tvCancel.setVisibility(View.GONE);
                    viewHolder.rlOnlinePay.setVisibility(View.GONE);
                    break;
            }
            // The click calls subOnclickListener directly, so setSubListener must be called before
            // a user can tap pay or cancel.
            viewHolder.tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subOnclickListener.onPayClickListener(view, position);
                }
            });
            viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subOnclickListener.onCancelClickListener(view, position);
                }
            });
        } else {
            // Non-order rows never offer payment, so the pay area is hidden before the status is
            // chosen.
            viewHolder.rlOnlinePay.setVisibility(View.GONE);
            // isget "0", "1" and "2" map to not allowed, waiting and done.
            if (item.getIsget().equals("0")) {
                viewHolder.tvType.setText("不允许");
            } else if (item.getIsget().equals("1")) {
                viewHolder.tvType.setText("等待");
            }
            if (item.getIsget().equals("2")) {
                viewHolder.tvType.setText("已完成");
            }
        }

        //二维码

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row again at tap time from the captured position, not from the item
                // bound above.
                PickList item = list.get(position);

                Intent intent = new Intent(context, ErCodeActivity.class);
                intent.putExtra("tiCode", item.getGet_id());
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    /**
     * Holds the row widgets; ButterKnife fills the fields through the matching ViewBinder, so the
     * names here must match its field strings.
     */
    static class ViewHolder {
        TextView tvMa;
        TextView tvType;
        TextView tvTidan;
        TextView tvTimeTihuo;
        ImageView ivOrderType;
        ImageView iv;
        TextView tvName;
        TextView tv_weight;
        ImageView imageView;
        RelativeLayout rlOnlinePay;
        TextView tvStoreMoney;
        TextView tvPay;
        TextView tvCancel;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 时间搓转换时间
     */
    public static String getDateToString(String time) {
        String DATA_FORMAT_1 = "yyyy-MM-dd HH:mm";
        if (time.length() == 10) {
            time = time + "000";
        }
        Long timeL = Long.valueOf(time);
        SimpleDateFormat sdf = new SimpleDateFormat(DATA_FORMAT_1);
        Date d = new Date(timeL);
        return sdf.format(d);
    }

    /**
     * Replaces any earlier listener, so only one receiver gets pay and cancel taps.
     */
    public void setSubListener(SubOnclickListener subOnclickListener) {
        this.subOnclickListener = subOnclickListener;
    }
}
